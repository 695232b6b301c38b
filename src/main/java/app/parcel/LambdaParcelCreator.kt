package app.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable.Creator] that reads a value with the given block.
 */
class LambdaParcelCreator<T>(private val create: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = create(parcel)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}
