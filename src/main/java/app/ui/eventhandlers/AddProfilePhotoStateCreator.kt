/*
 * Rebuilds an AddProfilePhotoState from a Parcel in this order: the step by constant name, the
 * optional image Uri, then an error led by a presence flag.
 */
package app.ui.eventhandlers

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.card.StateError

/** Reads an [AddProfilePhotoState] in the order its writeToParcel wrote it. */
object AddProfilePhotoStateCreator : Parcelable.Creator<AddProfilePhotoState> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): AddProfilePhotoState {
        val step = PhotoStep.valueOf(parcel.readString()!!)
        val uri = parcel.readParcelable<Uri>(AddProfilePhotoState::class.java.classLoader)
        // takeIf reads the flag and keeps the parcel only when the flag is non-zero, so flag 0
        // gives a null error.
        val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
        return AddProfilePhotoState(step, uri, stateError)
    }

    override fun newArray(size: Int): Array<AddProfilePhotoState?> = arrayOfNulls(size)
}
