/*
 * Card model with the same properties as Scheduled apart from the reservation flag and list. It is
 * a plain class, so equals, hashCode and toString are written by hand over all eight properties,
 * and writeToParcel follows field order.
 */
package app.card

import android.os.Parcel
import android.os.Parcelable

// The constructor takes showPositiveButton first; equals, hashCode and toString use the field order.
class ScheduledNoDesk(
    override val showPositiveButton: Boolean,
    override val primaryText: Int,
    override val tertiaryText: Int,
    override val positiveButtonText: Int,
    override val negativeButtonText: Int,
    override val showNegativeButton: Boolean,
    override val locationName: String?,
    override val delegatedBookerName: String?,
) : CardModel(), Parcelable {

    /**
     * Matches only another ScheduledNoDesk whose eight properties are all equal. The nullable
     * names compare with ==, so two null names count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledNoDesk) return false
        return primaryText == other.primaryText &&
            tertiaryText == other.tertiaryText &&
            positiveButtonText == other.positiveButtonText &&
            negativeButtonText == other.negativeButtonText &&
            showPositiveButton == other.showPositiveButton &&
            showNegativeButton == other.showNegativeButton &&
            locationName == other.locationName &&
            delegatedBookerName == other.delegatedBookerName
    }

    /**
     * Folds the properties in the same order that equals checks them, multiplying by 31 at each
     * step and letting a null name add 0, so equal objects always hash alike. Int hashes are the
     * values themselves, so primaryText 1 and tertiaryText 2 give 31 * 1 + 2 = 33 after two steps.
     * Overflow just wraps around.
     */
    override fun hashCode(): Int {
        var result = primaryText.hashCode()
        result = 31 * result + tertiaryText.hashCode()
        result = 31 * result + positiveButtonText.hashCode()
        result = 31 * result + negativeButtonText.hashCode()
        result = 31 * result + showPositiveButton.hashCode()
        result = 31 * result + showNegativeButton.hashCode()
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (delegatedBookerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ScheduledNoDesk(primaryText=$primaryText, tertiaryText=$tertiaryText, " +
            "positiveButtonText=$positiveButtonText, negativeButtonText=$negativeButtonText, " +
            "showPositiveButton=$showPositiveButton, showNegativeButton=$showNegativeButton, " +
            "locationName=$locationName, delegatedBookerName=$delegatedBookerName)"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(primaryText)
        writeInt(tertiaryText)
        writeInt(positiveButtonText)
        writeInt(negativeButtonText)
        // Flags are written as 1 for true and 0 for false.
        writeInt(showPositiveButton.compareTo(false))
        writeInt(showNegativeButton.compareTo(false))
        // There are no reservation fields, so the Parcel ends after the two nullable names.
        writeString(locationName)
        writeString(delegatedBookerName)
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator<ScheduledNoDesk>(26)
    }
}
