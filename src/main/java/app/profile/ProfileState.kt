/*
 * Profile screen UI state that defaults to the BASE type with nothing else set, and is parceled by
 * hand.
 */
package app.profile

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.card.StateError

data class ProfileState(
        val type: ProfileType = ProfileType.BASE,
        val photoUri: Uri? = null,
        val destination: ProfileParcelable? = null,
        val displayEducationPopup: Boolean = false,
        val error: StateError? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(7) as Parcelable.Creator<ProfileState>
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that any reader must follow: type name, photoUri,
     * destination, popup flag as 1 or 0, then the error marker. For example, a shown popup with no
     * error ends with 1 followed by 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeParcelable(photoUri, flags)
        out.writeParcelable(destination, flags)
        out.writeInt(if (displayEducationPopup) 1 else 0)
        if (error == null) {
            out.writeInt(0)
        } else {
            // The marker 1 tells the reader that an error payload follows it.
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }
}
