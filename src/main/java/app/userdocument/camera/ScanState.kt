/*
 * Camera screen state, made of an action, an optional photo file and an optional error, written to
 * a Parcel; reading is left to ScanStateCreator.
 */
package app.userdocument.camera

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError
import java.io.File

data class ScanState(val type: CameraAction = CameraAction.BASE, val photo: File? = null, val error: StateError? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeSerializable(photo)
        // A 0 or 1 marker comes before the error so the reader knows whether error fields follow,
        // and the creator must read in this same order.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanState> = ScanStateCreator
    }
}
