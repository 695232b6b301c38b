/*
 * Card model with four text ints, three visibility flags, two optional names and a replaceable
 * list of parcelable reservations. writeToParcel flattens these in field order, ending with the
 * list as a count followed by each item, and the secondary constructor fills in the fixed text
 * resources.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import com.mireno.app.R

data class Scheduled(
    override val primaryText: Int,
    override val tertiaryText: Int,
    override val positiveButtonText: Int,
    override val negativeButtonText: Int,
    override val showPositiveButton: Boolean,
    override val showNegativeButton: Boolean,
    override val locationName: String?,
    override val delegatedBookerName: String?,
    override val showReservations: Boolean,
    override var reservationList: List<Parcelable>,
) : CardModel(), Parcelable {

    // Default text resources, both buttons shown, no reservations
    constructor(locationName: String?, delegatedBookerName: String?) : this(
        R.string.scheduled_3, R.string.employee_adapter_text, R.string.scheduled_4, R.string.scheduled_2, true, true,
        locationName, delegatedBookerName, false, emptyList()
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(primaryText)
        writeInt(tertiaryText)
        writeInt(positiveButtonText)
        writeInt(negativeButtonText)
        // Each flag is stored as an int, where true becomes 1 and false becomes 0.
        writeInt(showPositiveButton.compareTo(false))
        writeInt(showNegativeButton.compareTo(false))
        writeString(locationName)
        writeString(delegatedBookerName)
        writeInt(showReservations.compareTo(false))
        // reservationList is a var, so the size and items are read at write time. writeParcelable
        // stores each item's class along with its data, so the list can mix Parcelable types.
        writeInt(reservationList.size)
        for (reservation in reservationList) {
            writeParcelable(reservation, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator<Scheduled>(25)
    }
}
