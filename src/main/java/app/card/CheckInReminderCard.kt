/*
 * Presents a check-in reminder for one reservation as a list card. The card is keyed by the
 * reservation id and dated by the reservation's start date, or by the current time when there is
 * no start date. Equality, hashing and toString cover all four properties, while list identity
 * uses only the reservation id. The summary includes a formatted time only when check-in is
 * required and a check-in date is known.
 */
package app.card

import com.mireno.app.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.core4.DateHelpers
import app.resources.GeneralUtils
import app.card.actions.AnnouncementType
import app.profile.TypedParcelCreator
import app.autosignin.adapter.ListItem
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import java.util.Date

class CheckInReminderCard(
    val reservation: Reservation, val checkInDate: Date?, val isCheckInRequired: Boolean,
    val delegatedBooker: Employee?
) : VisitCard(AnnouncementType.CHECK_IN_REMINDER, reservation.id, reservation.startDate() ?: Date(), null, null, null) {


    public override fun describeContents(): Int {
        return 0
    }

    /**
     * List identity depends only on the reservation id, so a card still matches after its dates or
     * flags change.
     */
    override fun isSameItem(listItem: ListItem): Boolean {
        return listItem is CheckInReminderCard && (listItem.reservation.id == this.reservation.id)
    }

    override fun matchesItem(listItem: ListItem): Boolean {
        // Returns true for any other reminder card that is not equal to this one. An equal card,
        // or a ListItem of another type, gives false.
        return listItem is CheckInReminderCard && (listItem != this)
    }

    public override fun equals(that: Any?): Boolean {
        if (this === that) return true
        if (that !is CheckInReminderCard) return false
        if (this.reservation != that.reservation) return false
        if (this.checkInDate != that.checkInDate) return false
        if (this.isCheckInRequired != that.isCheckInRequired) return false
        if (this.delegatedBooker != that.delegatedBooker) return false
        return true
    }

    public override fun hashCode(): Int {
        // Each property is folded in with a multiplier of 31. A null date or booker contributes 0,
        // and the Boolean contributes its own hashCode.
        return (((this.reservation.hashCode() * 31 + (checkInDate?.hashCode() ?: 0))
                            * 31 + this.isCheckInRequired.hashCode()) * 31 + (delegatedBooker?.hashCode() ?: 0))
    }

    public override fun getSummary(context: Context): CharSequence {
        // A required check-in with a non-null date has its time formatted by DateHelpers into the
        // first string. A null date, or a check-in that is not required, uses the string without a
        // time.
        return if (this.isCheckInRequired && this.checkInDate != null) {
            GeneralUtils.getHtmlString(context, R.string.CHECK_IN_REMINDER_WITH_CHECK_IN_TIME, DateHelpers.formatTime(checkInDate))
        } else GeneralUtils.getHtmlString(context, R.string.CHECK_IN_REMINDER_WITHOUT_CHECK_IN_TIME)
    }

    override fun toString(): String {
        return "CheckInReminderCard(reservation=" + reservation + ", checkInDate=" + checkInDate + ", isCheckInRequired=" + isCheckInRequired + ", delegatedBooker=" + this.delegatedBooker + ")"
    }

    /**
     * Reading back must follow this order: the reservation, the nullable date, the flag as 1 or 0,
     * then the possibly null booker.
     */
    public override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(this.reservation, i)
        parcel.writeSerializable(this.checkInDate)
        parcel.writeInt(if (this.isCheckInRequired) 1 else 0)
        parcel.writeParcelable(this.delegatedBooker, i)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInReminderCard> = TypedParcelCreator(20) as Parcelable.Creator<CheckInReminderCard>
    }
}
