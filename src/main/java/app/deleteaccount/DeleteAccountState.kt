/*
 * Holds the delete-account screen state as a Parcelable. writeToParcel and CREATOR must read and
 * write the fields in the same order.
 */
package app.deleteaccount

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError

data class DeleteAccountState(
    val type: DeleteAccountType,
    val privacyPolicyUrl: String?,
    val error: StateError?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written by enum name and read back with valueOf, so renaming a constant breaks reading
        // parcels written before the rename.
        dest.writeString(type.name)
        dest.writeString(privacyPolicyUrl)
        // The 0 or 1 marker tells the reader whether an error follows, so a null error takes no
        // further space in the parcel.
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<DeleteAccountState> = ParcelCreator { parcel ->
            DeleteAccountState(
                DeleteAccountType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
            )
        } as Parcelable.Creator<DeleteAccountState>
    }
}
