package app.profile

import android.os.Parcel
import android.os.Parcelable

/** The manage-accounts screen (ManageAccountsActivity), opened from the account selection's "Manage accounts" row. */
object ManageAccountsDestination: ProfileParcelable() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a constant 1; the object has no fields to parcel.
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ManageAccountsDestination> = ProfileDestinationCreator(this)
}
