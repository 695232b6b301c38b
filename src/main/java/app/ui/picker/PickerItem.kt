/*
 * Picker option with an id and display name, passable through a Parcel.
 */
package app.ui.picker

import android.os.Parcel
import android.os.Parcelable

data class PickerItem(
    val id: String,
    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written before the name, so whatever reads this parcel must read the two
        // strings in that same order.
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerItem> = PickerItemCreator
    }
}
