/*
 * Parcelable snapshot of the add-profile-photo step, the chosen photo's Uri if any, and an
 * optional error.
 */
package app.ui.eventhandlers

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.card.StateError

data class AddProfilePhotoState(
    val type: PhotoStep,
    val photoUri: Uri?,
    val error: StateError?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is step name, Uri through writeParcelable, then a 0/1 flag before the error;
     * AddProfilePhotoStateCreator must read in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeParcelable(photoUri, flags)
        if (error == null) out.writeInt(0) else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AddProfilePhotoStateCreator
    }

}
