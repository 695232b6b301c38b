/*
 * Holds the setup screen state: a pass kind, an optional error and a next destination. It is
 * parcelled by hand, with the kind stored as its enum name and the error placed behind a 0/1
 * presence flag.
 */
package app.ui.vr

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError
import app.onboarding2.Destination

data class SydaRoState(
    val type: PassKind,
    val error: StateError? = null,
    /** Where the fragment navigates next; not parcelled, the saved state never carries one. */
    val currentDestination: Destination? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            SydaRoState(
                type = PassKind.valueOf(parcel.readString()!!),
                error = if (parcel.readInt() == 0) null else {
                    StateError.CREATOR.createFromParcel(parcel)
                }
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        error.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }
}
