/*
 * Date helpers on a default-zone Calendar: week start and end by the default locale's first
 * weekday, end of day, rounding up to a minute interval, epoch seconds to Date, and fixed-pattern
 * formatting. Every helper works on a fresh Calendar or formatter, so the receiver Date is never
 * changed.
 */
package app.util2

import app.resources.DateFormatThreadLocal
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.endOfWeek(): Date {
    val locale = Locale.getDefault()
    val referenceCalendar = this.toCalendar()
    val deviceFirstWeekDay = WeekFields.of(locale).firstDayOfWeek
    // java.time numbers Monday 1 to Sunday 7, while Calendar numbers Sunday 1 to Saturday 7; value
    // % 7 + 1 maps Monday 1 to 2 and Sunday 7 to 1.
    referenceCalendar.setFirstDayOfWeek(
        deviceFirstWeekDay.value % 7 + 1 //First day of the week is Monday with the value of 1
    )
    // This picks the day before the first day; for example, Monday 2 gives 7 % 7 + 1 = 1, Sunday,
    // and Sunday 1 gives 7, Saturday. The time of day is kept.
    referenceCalendar.set(
        Calendar.DAY_OF_WEEK, (referenceCalendar.firstDayOfWeek + 5) % 7 + 1
    )
    return referenceCalendar.time
}

/**
 * Gives the last millisecond of the same day in the default time zone.
 */
fun Date.endOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.time
}

fun Date.ceilToMinuteInterval(intervalMinutes: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    val minutes = calendar.get(Calendar.MINUTE)
    // Minutes are first rounded down to a multiple and then one full interval is added: 10:37 with
    // 15 becomes 10:30 and then 10:45, and an exact 10:30 also becomes 10:45. An interval of zero
    // throws ArithmeticException.
    val remainder = (minutes / intervalMinutes) * intervalMinutes
    calendar.set(Calendar.MINUTE, remainder)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.add(Calendar.MINUTE, intervalMinutes)
    return calendar.time
}

fun Number.toDate(): Date {
    // Treats the number as epoch seconds; toLong truncates, so 1.9 becomes 1000 ms.
    return Date(this.toLong() * 1000)
}

fun Date.startOfWeek(): Date {
    val locale = Locale.getDefault()
    val referenceCalendar = this.toCalendar()
    val deviceFirstWeekDay = WeekFields.of(locale).firstDayOfWeek
    referenceCalendar.setFirstDayOfWeek(
        deviceFirstWeekDay.value % 7 + 1
    )
    // Moves to the locale's first weekday within the same week and keeps the time of day.
    referenceCalendar.set(
        Calendar.DAY_OF_WEEK, referenceCalendar.firstDayOfWeek
    )
    return referenceCalendar.time
}

fun Date.formatIso8601Utc(): String {
    // The quoted 'Z' is a literal letter, not an offset taken from the time zone.
    return DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC").get()
        .format(this)
}

fun Date.formatIso8601WithOffset(): String {
    return DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").get()
        .format(this)
}

fun Date.formatTime12h(): String {
    // hh is the 01 to 12 hour and aa the AM or PM marker, so 13:05 prints as 01:05 PM.
    return DateFormatThreadLocal("hh:mm aa").get().format(this)
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    return calendar
}
