/*
 * Desk variant of the checked-in card with no defaults, so every resource id, flag, name and
 * reservation list is passed in. It parcels the same kinds of data as CheckedIn, but without
 * tertiaryText and with checkInMethod written before the location and booker names.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

data class CheckedInDesk(
    override val primaryText: Int,
    override val iconDrawable: Int,
    override val positiveButtonText: Int,
    override val negativeButtonText: Int,
    override val showPositiveButton: Boolean,
    override val showNegativeButton: Boolean,
    override val showMenuButton: Boolean,
    val checkInMethod: String?,
    override val locationName: String?,
    override val delegatedBookerName: String?,
    override val showReservations: Boolean,
    override var reservationList: List<Parcelable>
) : CardModel(), Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(primaryText)
        parcel.writeInt(iconDrawable)
        parcel.writeInt(positiveButtonText)
        parcel.writeInt(negativeButtonText)
        parcel.writeInt(if (showPositiveButton) 1 else 0)
        parcel.writeInt(if (showNegativeButton) 1 else 0)
        parcel.writeInt(if (showMenuButton) 1 else 0)
        parcel.writeString(checkInMethod)
        parcel.writeString(locationName)
        parcel.writeString(delegatedBookerName)
        // showReservations is written as an int, then the reservation count, then each item. A
        // reader needs that count to know how many parcelables follow.
        parcel.writeInt(if (showReservations) 1 else 0)
        // List size first, then each reservation
        parcel.writeInt(reservationList.size)
        reservationList.forEach { item -> parcel.writeParcelable(item, flags) }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckedInDesk> =
            ModelCreator(18)
    }
}
