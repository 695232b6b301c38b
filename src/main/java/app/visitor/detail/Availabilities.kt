package app.visitor.detail

import android.os.Parcel
import android.os.Parcelable

data class Availabilities(
    val isAddToContactAvailable: Boolean,
    val isEditAvailable: Boolean,
    val isMapAvailable: Boolean,
    val isCheckInAvailable: Boolean,
    val isReinviteAvailable: Boolean,
    val isSignInAvailable: Boolean,
    val isSignOutAvailable: Boolean,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Each flag is written as 1 or 0 in declaration order, and reading must follow this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isAddToContactAvailable) 1 else 0)
        out.writeInt(if (isEditAvailable) 1 else 0)
        out.writeInt(if (isMapAvailable) 1 else 0)
        out.writeInt(if (isCheckInAvailable) 1 else 0)
        out.writeInt(if (isReinviteAvailable) 1 else 0)
        out.writeInt(if (isSignInAvailable) 1 else 0)
        out.writeInt(if (isSignOutAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Availabilities> = AvailabilitiesCreator

        /**
         * The flags under the visitor detail view model's names: exit (the visitor is not the user) is
         * add-to-contact, guest entry is edit, another location shows the map, pre-registration is
         * re-invite and "send the invite now", on-my-way is check-in, check-in is sign-in
         * and check-out is sign-out.
         */
        operator fun invoke(
            showExit: Boolean,
            showCheckInAvailable: Boolean,
            showCheckOutAvailable: Boolean,
            showPreregistrationAvailable: Boolean,
            showOnMyWayAvailable: Boolean,
            showGuestEntryAvailable: Boolean,
            showLocationAvailable: Boolean,
        ): Availabilities = Availabilities(
            isAddToContactAvailable = showExit,
            isEditAvailable = showGuestEntryAvailable,
            isMapAvailable = showLocationAvailable,
            isCheckInAvailable = showOnMyWayAvailable,
            isReinviteAvailable = showPreregistrationAvailable,
            isSignInAvailable = showCheckInAvailable,
            isSignOutAvailable = showCheckOutAvailable,
        )
    }
}
