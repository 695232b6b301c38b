/*
 * A row model for one calendar entry, holding the date, an optional schedule date and reservation,
 * and the display flags that CalendarViewHolder reads. isSameItem decides identity from the date,
 * the reservation id and the schedule date's date, and matchesItem builds on it. getLevel reports
 * the CALENDAR_VIEW type. equals, hashCode and toString are written by hand over all ten
 * constructor properties, and hashCode and toString also include fixed values for flags this class
 * does not hold.
 */
package app.ui.calendar

import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.core.models.ThemeColors
import com.mireno.data.legacy.models.Reservation
import java.util.Date

class CalendarItem(
    val date: Date,
    val scheduleDate: ScheduleDate?,
    val reservation: Reservation?,
    val location: String, // The location rendered in the list
    val isAllDay: Boolean,
    val isDeskReservationVisible: Boolean,
    val partialDayTreatment: Boolean,
    val themeColors: ThemeColors,
    val showDayText: Boolean, // Is the day number/text rendered on the item
    val nextItemIsSameDay: Boolean, // Usually to indicate the corner border radius of an item
) : ListItem() {

    /**
     * Identity ignores the display flags and location, so the same entry with a changed location
     * still counts as the same item. Two null reservations, or two null schedule dates, compare as
     * equal here.
     */
    override fun isSameItem(item: ListItem): Boolean =
        item is CalendarItem &&
                item.date == date &&
                item.reservation?.id == reservation?.id &&
                item.scheduleDate?.date == scheduleDate?.date

    override fun matchesItem(item: ListItem): Boolean =
        isSameItem(item) &&
                item is CalendarItem &&
                (item.isAllDay != isAllDay ||
                item.isDeskReservationVisible != isDeskReservationVisible ||
                item.partialDayTreatment != partialDayTreatment ||
                item.showDayText != showDayText ||
                item.nextItemIsSameDay != nextItemIsSameDay ||
                item.location != location ||
                item.themeColors != themeColors)

    override fun getLevel(): ItemViewType = ItemViewType.CALENDAR_VIEW

    /**
     * All ten properties take part, and scheduleDate, reservation and themeColors use their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarItem) return false
        return date == other.date &&
                scheduleDate == other.scheduleDate &&
                reservation == other.reservation &&
                location == other.location &&
                isAllDay == other.isAllDay &&
                isDeskReservationVisible == other.isDeskReservationVisible &&
                partialDayTreatment == other.partialDayTreatment &&
                themeColors == other.themeColors &&
                showDayText == other.showDayText &&
                nextItemIsSameDay == other.nextItemIsSameDay
    }

    override fun hashCode(): Int {
        // Each step computes result * 31 + next term, with null properties counting as 0. The
        // fixed terms add the same amount to every instance, so only the ten properties make two
        // hashes differ, which keeps hashCode consistent with equals.
        var result = date.hashCode()
        result = result * 31 + (scheduleDate?.hashCode() ?: 0)
        result = result * 31 + (reservation?.hashCode() ?: 0)
        result = result * 31 + location.hashCode()
        // On the JVM, true.hashCode() is 1231 and false.hashCode() is 1237, so each of these lines
        // adds a constant.
        result = result * 31 + true.hashCode() // scheduled
        result = result * 31 + isAllDay.hashCode()
        result = result * 31 + isDeskReservationVisible.hashCode()
        result = result * 31 + partialDayTreatment.hashCode()
        result = result * 31 + false.hashCode() // progress
        result = result * 31 + themeColors.hashCode()
        result = result * 31 + false.hashCode() // applyThemeColor
        result = result * 31 + false.hashCode() // isEmployeeScheduleEnabled
        result = result * 31 + false.hashCode() // displayCheckMark
        result = result * 31 + false.hashCode() // displayGreyOut
        result = result * 31 + false.hashCode() // isSelected
        result = result * 31 + showDayText.hashCode()
        result = result * 31 + nextItemIsSameDay.hashCode()
        return result
    }

    /**
     * The flags scheduled, progress, applyThemeColor, isEmployeeScheduleEnabled, displayCheckMark,
     * displayGreyOut and isSelected are printed as fixed literals, not read from properties.
     */
    override fun toString(): String =
        "CalendarItem(date=$date, scheduleDate=$scheduleDate, reservation=$reservation, location=$location, " +
                "scheduled=true, isAllDay=$isAllDay, isDeskReservationVisible=$isDeskReservationVisible, " +
                "partialDayTreatment=$partialDayTreatment, progress=false, themeColors=$themeColors, " +
                "applyThemeColor=false, isEmployeeScheduleEnabled=false, displayCheckMark=false, " +
                "displayGreyOut=false, isSelected=false, showDayText=$showDayText, " +
                "nextItemIsSameDay=$nextItemIsSameDay)"
}
