/*
 * Rebuilds the one AllCoworkersSelection object from a parcel and makes arrays sized for it.
 */
package app.coworker.selection

import android.os.Parcel
import android.os.Parcelable

/** Gives back the [AllCoworkersSelection] singleton. */
object AllCoworkersSelectionCreator : Parcelable.Creator<AllCoworkersSelection> {
    override fun createFromParcel(parcel: Parcel): AllCoworkersSelection {
        // The int's value is never used; reading it only moves the parcel past it.
        parcel.readInt()
        return AllCoworkersSelection
    }

    override fun newArray(size: Int): Array<AllCoworkersSelection?> = arrayOfNulls(size)
}
