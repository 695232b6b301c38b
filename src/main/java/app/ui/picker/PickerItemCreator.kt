/*
 * Rebuilds a PickerItem from two strings read in order; a null string makes !! throw
 * NullPointerException.
 */
package app.ui.picker

import android.os.Parcel
import android.os.Parcelable

/** Reads a [PickerItem]: id, then name. */
object PickerItemCreator : Parcelable.Creator<PickerItem> {
    override fun createFromParcel(parcel: Parcel): PickerItem = PickerItem(parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<PickerItem?> = arrayOfNulls(size)
}
