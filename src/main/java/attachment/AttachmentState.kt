/*
 * A Parcelable screen state holding a type, an optional file path, a destination, an attachment
 * and an error. writeToParcel and CREATOR must stay in the same field order, or reads will shift
 * onto the wrong values.
 */
package attachment

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError
import com.mireno.app.ui.models.UserDocumentAttachment
import userdocument.state.AttachmentDestination
import attachment.AttachmentStateType as EmployeeIntent

data class AttachmentState(
        val type: EmployeeIntent,
        val filePath: String?,
        val destination: AttachmentDestination?,
        val attachment: UserDocumentAttachment?,
        val error: StateError?
) : Parcelable {
    /**
     * The empty starting state, which is BASE with every other field null.
     */
    constructor() : this(type = EmployeeIntent.BASE, filePath = null, destination = null, attachment = null, error = null)

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written by name and read back with valueOf, so renaming a constant makes older
        // parcels fail to load.
        dest.writeString(type.name)
        dest.writeString(filePath)
        // A 0 flag means null with nothing following, and a 1 flag means the value follows right
        // after it.
        if (destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(destination.name)
        }
        if (attachment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attachment.writeToParcel(dest, flags)
        }
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            // Read in the order writeToParcel writes: filePath bare, the others behind a 0/1 flag.
            AttachmentState(
                EmployeeIntent.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AttachmentDestination.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else UserDocumentAttachment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
