/*
 * Card model for the checked-in state: default string and icon resources, button and menu flags,
 * location and delegated booker names, an optional check-in method and reservations. writeToParcel
 * emits these in a fixed order that the reading side must follow exactly.
 */
package app.card

import com.mireno.app.R
import android.os.Parcel
import android.os.Parcelable

data class CheckedIn(
    override val primaryText: Int = R.string.checked_in_primary_label,
    override val tertiaryText: Int = R.string.employee_adapter_text,
    override val iconDrawable: Int = R.drawable.ic_member_checkedin2,
    override val positiveButtonText: Int = R.string.check_out,
    override val negativeButtonText: Int = R.string.view_details,
    override val showPositiveButton: Boolean,
    override val showNegativeButton: Boolean,
    override val showMenuButton: Boolean,
    override val locationName: String?,
    override val delegatedBookerName: String?,
    val checkInMethod: String? = null,
    override val showReservations: Boolean = false,
    override var reservationList: List<Parcelable> = emptyList()
) : CardModel(), Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(primaryText)
        parcel.writeInt(tertiaryText)
        parcel.writeInt(iconDrawable)
        parcel.writeInt(positiveButtonText)
        parcel.writeInt(negativeButtonText)
        // Flags are stored as the ints 1 or 0.
        parcel.writeInt(if (showPositiveButton) 1 else 0)
        parcel.writeInt(if (showNegativeButton) 1 else 0)
        parcel.writeInt(if (showMenuButton) 1 else 0)
        parcel.writeString(locationName)
        parcel.writeString(delegatedBookerName)
        // Here checkInMethod comes after the two names, unlike in CheckedInDesk, so the two parcel
        // layouts are not interchangeable.
        parcel.writeString(checkInMethod)
        parcel.writeInt(if (showReservations) 1 else 0)
        // List size first, then each reservation
        parcel.writeInt(reservationList.size)
        // Each item goes through writeParcelable, which records its class name; an empty list
        // writes only the count 0.
        reservationList.forEach { item -> parcel.writeParcelable(item, flags) }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckedIn> =
            ModelCreator(17)
    }
}
