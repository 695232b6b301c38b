/*
 * Rebuilds a camera screen's ScanState from a parcel, reading each field strictly in the order it
 * was written.
 */
package app.userdocument.camera

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import java.io.File

/** Reads a [ScanState] in the order its writeToParcel wrote it. */
object ScanStateCreator : Parcelable.Creator<ScanState> {
    /**
     * The action is read by enum name, so a null name throws; an error flag of 0 means no error
     * follows.
     */
    override fun createFromParcel(parcel: Parcel): ScanState = ScanState(
        CameraAction.valueOf(parcel.readString()!!),
        parcel.readSerializable() as File?,
        if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
    )

    override fun newArray(size: Int): Array<ScanState?> = arrayOfNulls(size)
}
