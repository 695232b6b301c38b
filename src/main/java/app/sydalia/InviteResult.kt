/*
 * Holds the result of inviting a visitor and parcels it by hand: first the visitor as a nested
 * parcelable, then each flag as the int 1 or 0.
 */
package app.sydalia

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import com.mireno.data.legacy.models.Visitor

data class InviteResult(
    val invitedVisitor: Visitor,
    val isTouchlessSignInAvailable: Boolean,
    val isTouchlessSignInPresenceRequired: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(invitedVisitor, flags)
        out.writeInt(if (isTouchlessSignInAvailable) 1 else 0)
        out.writeInt(if (isTouchlessSignInPresenceRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator {
            // Fields are read back in the order written; any int other than 1 decodes as false,
            // and a null visitor throws.
            InviteResult(
                invitedVisitor = it.readParcelable(Visitor::class.java.classLoader)!!,
                isTouchlessSignInAvailable = it.readInt() == 1,
                isTouchlessSignInPresenceRequired = it.readInt() == 1
            )
        }
    }
}
