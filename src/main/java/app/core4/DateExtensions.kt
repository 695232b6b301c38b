package app.core4

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit

/** Receiver forms of the date helpers in DateHelpers.kt, for call chains. */
fun Date.startOfDay(): Date = startOfDay(this)

/** The same time of day on day 1 of this date's month. */
fun Date.firstOfMonth(): Date = startOfMonth(this)

/** The same time of day on the last day of this date's month. */
fun Date.endOfMonth(): Date = endOfMonth(this)

/** The same time of day on day 1 of [date]'s month (DateHelpers.firstOfMonth as a top-level function). */
@JvmName("firstOfMonthOf")
fun firstOfMonth(date: Date): Date = startOfMonth(date)

/*
 * Property and receiver forms of the date checks in DateHelpers.kt, as the schedule models read them.
 */

/** True once this moment has passed. */
val Date.isExpired: Boolean get() = isBeforeNow(this)

/** True while this moment is still ahead. */
val Date.isInFuture: Boolean get() = isFuture(this)

/** True when this falls on the current day. */
@get:JvmName("isTodayProperty")
val Date.isToday: Boolean get() = isToday(this)

/** True when this falls on the current day. */
@JvmName("isTodayOf")
fun Date.isToday(): Boolean = isToday(this)

/** True when this lies at least [minutes] ahead of now in time zone [zone] (see isAfterLeadTime). */
fun Date.isAfterMinutesInZone(minutes: Int?, zone: String?): Boolean = isAfterLeadTime(this, minutes, zone)

/** True when this and [other] fall on the same calendar day (isSameDay in DateHelpers.kt). */
fun Date.isSameDay(other: Date): Boolean = isSameDay(this, other)

/** This many seconds since the epoch as a Date (fromEpochSeconds in DateHelpers.kt). */
fun Number.fromEpochSeconds(): Date = fromEpochSeconds(this)

/** The full weekday name of this date, such as "Monday" (dayOfWeekName in DateHelpers.kt). */
fun Date.dayOfWeekName(): String = dayOfWeekName(this)

/** Month and day of this date in the order of the device language (formatLocalizedMonthDay). */
fun Date.localizedMonthDay(): String = formatLocalizedMonthDay(this)

/**
 * Whole weeks from today until [date] as text, such as "2" ("0" within the coming week); the
 * attendance card names the weeks until a day can be scheduled with it.
 */
fun formatRelativeWeeks(context: Context, date: Date): String {
    val days = TimeUnit.MILLISECONDS.toDays(startOfDay(date).time - startOfDay(Date()).time)
    return String.format(context.resources.configuration.locales[0], "%d", days / 7)
}
