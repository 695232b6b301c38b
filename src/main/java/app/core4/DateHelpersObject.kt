package app.core4

import android.content.Context
import com.mireno.data.core.models.Interval
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate

/**
 * The date helpers of this package under the names the screens call them by
 * (`DateHelpers.startOfDay(date)`). Each member hands over to the top-level function of
 * DateHelpers.kt that does the same work.
 */
object DateHelpers {
    fun startOfDay(date: Date): Date = app.core4.startOfDay(date)

    fun endOfDay(date: Date): Date = app.core4.endOfDay(date)

    fun startOfMonth(date: Date): Date = app.core4.startOfMonth(date)

    /** Same as [startOfMonth]: day 1 of the month, time of day kept. */
    fun firstOfMonth(date: Date): Date = app.core4.startOfMonth(date)

    fun endOfMonth(date: Date): Date = app.core4.endOfMonth(date)

    /** The first day of the week (locale's first weekday) that holds day 1 of [date]'s month. */
    fun firstVisibleDay(date: Date): Date = startOfMonth(date).toCalendar().apply {
        while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_MONTH, -1)
    }.time

    /** The last day of the week (locale's weeks) that holds the last day of [date]'s month. */
    fun lastVisibleDay(date: Date): Date = endOfMonth(date).toCalendar().apply {
        val lastDayOfWeek = (firstDayOfWeek + 5) % 7 + 1
        while (get(Calendar.DAY_OF_WEEK) != lastDayOfWeek) add(Calendar.DAY_OF_MONTH, 1)
    }.time

    fun isToday(date: Date): Boolean = app.core4.isToday(date)

    fun isInFuture(date: Date): Boolean = isFuture(date)

    /** True once [date] has passed, to the millisecond. */
    fun isInPast(date: Date): Boolean = isBeforeNow(date)

    /** True for a day before today (a time earlier today is not expired yet). */
    fun isExpired(date: Date): Boolean = isPast(date)

    /** True for any date less than 15 minutes ahead, past dates included. */
    fun isExpiringSoon(date: Date): Boolean = isWithin15Minutes(date)

    fun formatTime(date: Date): String = app.core4.formatTime(date)

    fun formatMediumDate(date: Date): String = app.core4.formatMediumDate(date)

    /** Month and day this year, the full date in other years. */
    fun formatDateShort(date: Date): String = formatShortDate(date)

    /** The date, then the time of day. */
    fun formatDateTime(date: Date): String = "${formatShortDate(date)} ${app.core4.formatTime(date)}"

    /** "MMM dd" this year, the medium date in other years. */
    fun formatRelativeDate(date: Date): String = formatMonthDayOrDate(date)

    /** "now", "in 5 min", "2 h ago", tomorrow/yesterday, or a date a week or more away. */
    fun formatRelativeTime(context: Context, date: Date): String = relativeTimeSpan(context, date)

    fun formatDateWithZone(context: Context, date: Date): String = formatDateWithTimeZone(context, date)

    fun formatDayLabel(context: Context, date: Date): String = relativeDayLabel(context, date)

    fun dayOfWeekName(date: Date): String = app.core4.dayOfWeekName(date)

    fun localizedMonthDay(date: Date): String = formatLocalizedMonthDay(date)

    fun shiftInterval(interval: Interval, day: Date): Interval = interval.shiftToDay(day)

    fun toCalendar(date: Date): Calendar = date.toCalendar()

    fun toDate(date: LocalDate): Date = date.toJavaDate()
}
