package app.attendance.week

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable.Creator] of a screen state that reads it with the given block, in the order the
 * state's writeToParcel wrote its fields.
 */
class ParcelCreator(private val create: (Parcel) -> Any?) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? = create(parcel)

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
