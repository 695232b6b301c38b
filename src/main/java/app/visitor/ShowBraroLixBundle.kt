/*
 * Holds a visitor, its entry and invite ids and two touchless sign-in flags, with hand-written
 * hashing, printing and parceling. writeToParcel writes the two ids, then the flags as 1 or 0
 * ints, then the visitor. ShowBraroLixBundleCreator reads them back and must follow that same
 * order.
 */
package app.visitor

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import com.mireno.data.legacy.models.Visitor

data class ShowBraroLixBundle(
    val visitor: Visitor?,
    val entryId: String?,
    val inviteId: String?,
    val isTouchlessSignInAvailable: Boolean,
    val isTouchlessSignInPresenceRequired: Boolean
) : Parcelable {
    // Hashes and prints the visitor last, after the flags
    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, and a null
        // field adds 0.
        var result = entryId?.hashCode() ?: 0
        result = result * 31 + (inviteId?.hashCode() ?: 0)
        result = result * 31 + isTouchlessSignInAvailable.hashCode()
        result = result * 31 + isTouchlessSignInPresenceRequired.hashCode()
        return result * 31 + (visitor?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ShowBraroLixBundle(entryId=" + entryId + ", inviteId=" + inviteId +
            ", isTouchlessSignInAvailable=" + isTouchlessSignInAvailable +
            ", isTouchlessSignInPresenceRequired=" + isTouchlessSignInPresenceRequired +
            ", visitor=" + visitor + ")"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records a null id, so it reads back as null.
        dest.writeString(this.entryId)
        dest.writeString(this.inviteId)
        dest.writeInt(if (this.isTouchlessSignInAvailable) 1 else 0)
        dest.writeInt(if (this.isTouchlessSignInPresenceRequired) 1 else 0)
        // writeParcelable also records the visitor's class so it can be recreated, and writes a
        // null marker when visitor is null.
        dest.writeParcelable(this.visitor, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowBraroLixBundle> = ShowBraroLixBundleCreator
    }
}
