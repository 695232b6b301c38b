/*
 * Models a scheduled card with desk details: four text resource ids, button and reservation flags,
 * location and delegated booker names, and a reservation list. writeToParcel flattens them in a
 * fixed order. The CREATOR is a ModelCreator given 27, and reading must take the fields back in
 * that same order. equals and toString cover the same ten properties.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes

data class ScheduledWithDesk(
    @StringRes
    override val primaryText: Int,
    @StringRes
    override val secondaryText: Int,
    @StringRes
    override val positiveButtonText: Int,
    @StringRes
    override val negativeButtonText: Int,
    override val isShowPositiveButton: Boolean,
    override val isShowNegativeButton: Boolean,
    override val locationName: String?,
    override val delegatedBookerName: String?,
    override val isShowReservations: Boolean,
    override var reservationList: List<Parcelable>
) : CardModel() {
    /**
     * Checks all ten constructor properties in turn. reservationList uses List equality, so
     * element order and each element's equals decide the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledWithDesk) return false

        if (primaryText != other.primaryText) return false
        if (secondaryText != other.secondaryText) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (negativeButtonText != other.negativeButtonText) return false
        if (isShowPositiveButton != other.isShowPositiveButton) return false
        if (isShowNegativeButton != other.isShowNegativeButton) return false
        if (locationName != other.locationName) return false
        if (delegatedBookerName != other.delegatedBookerName) return false
        if (isShowReservations != other.isShowReservations) return false
        if (reservationList != other.reservationList) return false

        return true
    }

    /**
     * Flags are labelled by their show* names, not by the isShow* property names.
     */
    override fun toString(): String {
        return "ScheduledWithDesk(primaryText=$primaryText, secondaryText=$secondaryText, " +
            "positiveButtonText=$positiveButtonText, negativeButtonText=$negativeButtonText, " +
            "showPositiveButton=$isShowPositiveButton, showNegativeButton=$isShowNegativeButton, " +
            "locationName=$locationName, delegatedBookerName=$delegatedBookerName, " +
            "showReservations=$isShowReservations, reservationList=$reservationList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. Reordering or inserting a write breaks reading of
     * any parcel written before the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(primaryText)
        dest.writeInt(secondaryText)
        dest.writeInt(positiveButtonText)
        dest.writeInt(negativeButtonText)
        // Booleans are written as ints: 1 for true, 0 for false.
        dest.writeInt(if (isShowPositiveButton) 1 else 0)
        dest.writeInt(if (isShowNegativeButton) 1 else 0)
        dest.writeString(locationName)
        dest.writeString(delegatedBookerName)
        dest.writeInt(if (isShowReservations) 1 else 0)
        // The count comes first so a reader knows how many parcelables follow. An empty list
        // writes just 0.
        dest.writeInt(reservationList.size)
        for (reservation in reservationList) {
            // writeParcelable records each element's class name before its contents, so the list
            // can hold mixed Parcelable types.
            dest.writeParcelable(reservation, flags)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduledWithDesk> = ModelCreator(27)
    }
}
