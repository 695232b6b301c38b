package app.coworker.selection

import android.os.Parcel
import android.os.Parcelable

/** Reads a [GarraRo] in the order its writeToParcel wrote it. */
object GarraRoCreator : Parcelable.Creator<GarraRo> {
    // A null string is passed on as it was read.
    override fun createFromParcel(parcel: Parcel): GarraRo = GarraRo(parcel.readString())

    override fun newArray(size: Int): Array<GarraRo?> = arrayOfNulls(size)
}
