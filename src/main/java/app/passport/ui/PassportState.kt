/*
 * Holds the passport screen's state and writes it to a parcel field by field. Reading it back is
 * left to TypedParcelCreator kind 16, so both sides must keep the same order.
 */
package app.passport.ui

import android.os.Parcel
import android.os.Parcelable
import app.bridera.TypedParcelCreator
import app.card.Stamp
import app.card.StateError
import app.profile.ProfileParcelable

/**
 * View state of the passport screen: its stamps, where to go next and any error.
 */
data class PassportState(
    val type: Priority = Priority.BASE,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val stampCount: Int = 0,
    val stamps: List<Stamp> = emptyList(),
    val selectedStampIndex: Int? = null,
    val destination: ProfileParcelable? = null,
    val error: StateError? = null,
) : Parcelable {
    override fun describeContents() = 0

    /** Field order must match what [TypedParcelCreator] kind 16 reads. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The type is stored by name, so renaming a Priority constant stops older saved states
        // from reading back.
        out.writeString(type.name)
        out.writeInt(if (isLoading) 1 else 0)
        out.writeInt(if (isRefreshing) 1 else 0)
        out.writeInt(stampCount)
        // The count goes first so the reader knows how many stamps follow.
        out.writeInt(stamps.size)
        stamps.forEach { it.writeToParcel(out, flags) }
        // Nullable fields start with a presence marker: index 3 writes 1 and then 3, while null
        // writes only 0.
        if (selectedStampIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedStampIndex)
        }
        out.writeParcelable(destination, flags)
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TypedParcelCreator(16) as Parcelable.Creator<PassportState>
    }
}
