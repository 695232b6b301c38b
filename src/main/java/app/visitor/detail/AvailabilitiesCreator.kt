/*
 * Rebuilds the visitor detail's availability flags from a parcel; BraroLixStateCreator also calls
 * it directly for a nested value.
 */
package app.visitor.detail

import android.os.Parcel
import android.os.Parcelable

/** Reads [Availabilities]: seven flags written as 1 or 0 in declaration order. */
object AvailabilitiesCreator : Parcelable.Creator<Availabilities> {
    /**
     * Any non-zero Int reads as true; reading more or fewer than seven shifts every later field.
     */
    override fun createFromParcel(parcel: Parcel): Availabilities = Availabilities(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<Availabilities?> = arrayOfNulls(size)
}
