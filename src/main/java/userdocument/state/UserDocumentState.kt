/*
 * Immutable state of the user document screen, written to and rebuilt from a Parcel. writeToParcel
 * and CREATOR must keep the same field order, since the parcel holds only values, not names.
 */
package userdocument.state

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.bridera.creatorOf
import com.mireno.app.ui.models.UserDocument

data class UserDocumentState(
    val type: ContentKind = ContentKind.BASE,
    val userDocument: UserDocument? = null,
    val currentAttachmentIndex: Int = 0,
    val isEditMode: Boolean = false,
    val templateId: String? = null,
    val documentId: String? = null
) : Parcelable {
    /**
     * Throws IllegalStateException naming the current type when no document is set.
     */
    fun requireUserDocument(): UserDocument =
        checkNotNull(userDocument) { "User document is null when state type is $type" }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by name, so renaming a ContentKind constant breaks reading parcels written before
        // the rename.
        out.writeString(type.name)
        userDocument.also { document ->
            if (document == null) {
                // Presence flag: CREATOR reads a document only after a nonzero flag.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                document.writeToParcel(out, flags)
            }
        }
        out.writeInt(currentAttachmentIndex)
        // Written as 1 or 0; CREATOR treats any nonzero value as true.
        out.writeInt(if (isEditMode) 1 else 0)
        out.writeString(templateId)
        out.writeString(documentId)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator { parcel ->
            with(parcel) {
                UserDocumentState(
                    ContentKind.valueOf(readString()!!),
                    if (readInt() == 0) null else creatorOf<UserDocument>().createFromParcel(this),
                    readInt(),
                    readInt() != 0,
                    readString(),
                    readString()
                )
            }
        } as Parcelable.Creator<UserDocumentState>
    }
}
