/*
 * Holds a Visitor invite and two flags, and writes them to a Parcel in the order that
 * TypedParcelCreator kind 5 reads them back.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable
import com.mireno.data.legacy.models.Visitor

data class BraroLix(val invite : Visitor, val isTouchlessSignInAvailable : Boolean, val isPresenceRequired : Boolean) : ProfileParcelable() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(invite, flags)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isTouchlessSignInAvailable) 1 else 0)
        dest.writeInt(if (isPresenceRequired) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = TypedParcelCreator(5) as Parcelable.Creator<BraroLix>
    }
}
