package app.core4

import android.content.Context
import android.text.format.DateUtils
import app.core.IntervalDateComparator
import app.core.IntervalFactory
import app.core.ThreadLocalDateFormat
import app.util2.formatTime12h
import com.mireno.app.R
import com.mireno.data.core.models.Interval
import java.text.DateFormat
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.Period
import org.threeten.bp.ZoneId

/**
 * Only the day changes; the time of day is kept.
 */
fun startOfMonth(date: Date): Date = date.toCalendar().apply {
    set(Calendar.DAY_OF_MONTH, 1)
}.time

/**
 * Adding a month, setting day 1 and stepping back a day gives the last day of the month. For
 * example, Jan 31 becomes Feb 28 or 29 (clamped), then Feb 1, then Jan 31. The time of day is
 * kept.
 */
fun endOfMonth(date: Date): Date = date.toCalendar().apply {
    add(Calendar.MONTH, 1)
    set(Calendar.DAY_OF_MONTH, 1)
    add(Calendar.DAY_OF_MONTH, -1)
}.time

/**
 * Midnight is taken in the default time zone, so isSameDay compares local calendar days.
 */
fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/**
 * This is the last millisecond of the local day, 23:59:59.999.
 */
fun endOfDay(date: Date): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.time

fun isWithin15Minutes(date: Date): Boolean {
    // True for any date less than 15 minutes ahead, including every past date.
    return (date.time - System.currentTimeMillis()) < TimeUnit.MINUTES.toMillis(15)
}

fun isBeforeNow(date: Date): Boolean {
    return (date.time - System.currentTimeMillis()) < TimeUnit.MINUTES.toMillis(0)
}

fun isSameDay(date1: Date, date2: Date): Boolean {
    return startOfDay(date1) == startOfDay(date2)
}

/**
 * Checks if a given [date] is within a defined [leadMinutes] before the current date.
 *
 * Note: The [tz] (time zone) is applied to both start and end days.
 */
fun isAfterLeadTime(date: Date, leadMinutes: Int?, tz: String?): Boolean {
    // A null lead time means there is no lead restriction.
    if (leadMinutes == null) return true

    val startOfToday = startOfDay(Date())

    val timeZone = tz?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    val calendarCurrent = Calendar.getInstance().apply {
        time = startOfToday
        this.timeZone = timeZone
    }
    val calendarShifted = Calendar.getInstance().apply {
        // The shifted instant is date minus the lead. For example, tomorrow 10:00 with a 60-minute
        // lead is tomorrow 09:00, which is not before today's midnight, so the result is false.
        time = Date(date.time - TimeUnit.MINUTES.toMillis(leadMinutes.toLong()))
        this.timeZone = timeZone
    }

    return calendarCurrent.after(calendarShifted)
}

fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

fun plusDuration(date: Date, amount: Int, unit: TimeUnit): Date {
    // A negative amount moves the date backwards. An Int amount of any TimeUnit fits in a Long
    // number of milliseconds.
    return Date(date.time + TimeUnit.MILLISECONDS.convert(amount.toLong(), unit))
}

fun minusDuration(date: Date, amount: Int, unit: TimeUnit): Date {
    return Date(date.time - TimeUnit.MILLISECONDS.convert(amount.toLong(), unit))
}


fun isToday(date: Date): Boolean {
    return DateUtils.isToday(date.time)
}

fun Date.isYesterday(): Boolean {
    val oneDayInMillis = 24 * 60 * 60 * 1000L
    return DateUtils.isToday(this.time - oneDayInMillis)
}

fun isFuture(date: Date): Boolean {
    return date.time > System.currentTimeMillis()
}

fun isPast(date: Date): Boolean {
    val nowMillis = System.currentTimeMillis()
    // Anything earlier today is not treated as past; only days before today count.
    return date.time < nowMillis && !DateUtils.isToday(date.time)
}

fun formatTime(date: Date): String {
    val sdf = ThreadLocalDateFormat("hh:mm aa")
    return sdf.get().format(date)
}

fun formatDate(date: Date): String {
    val sdf = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
    return sdf.format(date)
}

fun formatMonthDayOrDate(date: Date): String {
    val now = Calendar.getInstance()
    val currentYear = now.get(Calendar.YEAR)
    val targetYear = date.toCalendar().get(Calendar.YEAR)
    // Years are compared in the default time zone. A date in the same year is shown without its
    // year.
    val same = currentYear == targetYear
    return if (same) {
        ThreadLocalDateFormat("MMM dd").get().format(date)
    } else {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
    }
}

fun relativeTimeSpan(context: Context, date: Date): String {
    val now = System.currentTimeMillis()
    val diff = date.time - now
    val absDiff = abs(diff)
    // A zero or negative difference counts as past.
    val future = diff > 0

    return when {
        // Under one minute, in either direction, shows "now".
        absDiff < TimeUnit.MINUTES.toMillis(1) -> {
            context.getString(R.string.relative_time_now)
        }

        // TimeUnit conversions truncate. For example, 119 minutes shows as 1 hour and 47 hours
        // shows as 1 day.
        absDiff < TimeUnit.DAYS.toMillis(7) -> {
            val (value, unit) = when {
                absDiff < TimeUnit.HOURS.toMillis(1) -> {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(absDiff)
                    val unit =
                        context.getString(if (minutes == 1L) R.string.time_minute_short else R.string.time_minutes_short)
                    minutes to unit
                }

                absDiff < TimeUnit.DAYS.toMillis(1) -> {
                    val hours = TimeUnit.MILLISECONDS.toHours(absDiff)
                    val unit =
                        context.getString(if (hours == 1L) R.string.time_hour_short else R.string.time_hours_short)
                    hours to unit
                }

                else -> {
                    // Any difference from 24h up to 47h59m gives days == 1, so it returns tomorrow
                    // or yesterday.
                    val days = TimeUnit.MILLISECONDS.toDays(absDiff)
                    if (days == 1L) {
                        // Use "tomorrow" or "yesterday" instead of "1 day"
                        return if (future) {
                            context.getString(R.string.day_tomorrow).lowercase(Locale.ROOT)
                        } else {
                            context.getString(R.string.day_yesterday).lowercase(Locale.ROOT)
                        }
                    }
                    val unit =
                        context.getString(if (days == 1L) R.string.time_day_short else R.string.time_days_short)
                    days to unit
                }
            }
            context.getString(
                if (future) R.string.time_in_future_template else R.string.time_ago_template,
                value.toString(),
                unit
            )
        }

        else -> {
            // Seven days or more falls back to an absolute date.
            formatMonthDayOrDate(date)
        }
    }
}

fun formatMediumDate(date: Date): String {
    val sdf = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
    return sdf.format(date)
}

fun formatDateWithTimeZone(context: Context, date: Date): String {
    val how = formatMediumDate(date)
    val time = date.formatTime12h()
    // The short name matches daylight or standard time as in effect at the given date.
    val tz = TimeZone.getDefault().let { it.getDisplayName(it.inDaylightTime(date), TimeZone.SHORT) }
    return context.getString(R.string.how_label_with_time_zone_template, how, time, tz)
}

fun relativeTimeAgo(context: Context, date: Date): String {
    val now = System.currentTimeMillis()
    // The absolute difference is used, so future dates are reported the same way as past ones.
    val diff = abs(date.time - now)
    val days = TimeUnit.MILLISECONDS.toDays(diff)
    return if (days < 6) {
        context.getString(
            R.string.time_elapsed_template, days.toString(),
            if (days == 1L) context.getString(R.string.time_day_short) else context.getString(
                R.string.time_days_short
            )
        )
    } else {
        // Weeks round up. For example, 6 days is 1 week and 8 days is 2 weeks.
        val weeks = ceil(days / 7.0).toInt()
        context.getString(
            R.string.time_elapsed_template, weeks.toString(),
            if (weeks == 1) context.getString(R.string.time_week_short) else context.getString(
                R.string.time_weeks_short
            )
        )
    }
}

fun dayOfWeekName(date: Date): String {
    val sdf = ThreadLocalDateFormat("EEEE") // Full weekday name
    return sdf.get().format(date)
}

fun relativeDayLabel(context: Context, date: Date): String {
    return when {
        isToday(date) -> context.getString(R.string.day_today)
        date.isYesterday() -> context.getString(R.string.day_tomorrow)
        else -> dayOfWeekName(date)
    }
}

fun formatShortDate(date: Date): String {
    val cal = Calendar.getInstance()
    val currentYear = cal.get(Calendar.YEAR)
    val targetYear = date.toCalendar().get(Calendar.YEAR)
    return if (currentYear == targetYear) {
        formatLocalizedMonthDay(date)
    } else {
        formatDate(date)
    }
}

fun formatLocalizedMonthDay(date: Date): String {
    val lang = Locale.getDefault().language
    return when {
        // French and Spanish put the day before the month, and Japanese appends 日 after the day.
        lang == Locale.FRENCH.language || lang == "es" -> {
            ThreadLocalDateFormat("dd MMMM").get().format(date)
        }

        lang == Locale.JAPANESE.language -> {
            ThreadLocalDateFormat("MMMdd'日'").get().format(date)
        }

        else -> {
            ThreadLocalDateFormat("MMMM dd").get().format(date)
        }
    }
}

fun atTimeZoneOffset(offsetMinutes: Int, timeZoneId: String?, date: Date): Date {
    // Get the specified time zone, or use the system default time zone if none is provided.
    val tz = timeZoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    // Create a Calendar instance and retrieve the timestamp at the start of the given day.
    val calendar = Calendar.getInstance(tz).apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // Minutes are counted from midnight of date in that zone as elapsed time. For example, 90
    // gives 01:30, except across a daylight-saving change.
    val baseTimestamp = calendar.timeInMillis // Timestamp for midnight of the given day.

    // Calculate the timestamp for the specified offset (in minutes) from midnight.
    val offsetTimestamp = baseTimestamp + TimeUnit.MINUTES.toMillis(offsetMinutes.toLong())

    // Set the calendar to represent the new timestamp.
    calendar.time = Date(offsetTimestamp)

    // Adjust the calendar's time zone to match the specified time zone
    calendar.timeZone = tz

    // Return the final Date with the specified time zone offset.
    return calendar.time
}

fun fromEpochSeconds(epochSeconds: Number): Date {
    // toLong drops any fractional seconds.
    return Date(epochSeconds.toLong() * 1000)
}

// Converts a LocalDate to a java.util.Date at midnight in the system default time zone.
// Usage: localDate.toJavaDate()
// Converts LocalDate → ZonedDateTime → Instant → java.util.Date
fun LocalDate.toJavaDate(): Date {
    val instant = atTime(LocalTime.MIDNIGHT) // Combine the date with midnight.
        .atZone(ZoneId.systemDefault()) // Apply the system default time zone.
        .toInstant() // Convert ZonedDateTime to Instant.

    try {
        val seconds = instant.epochSecond
        val nanoseconds = instant.nano
        // Negative seconds go through seconds + 1 so multiplyExact cannot overflow near
        // Long.MIN_VALUE. For example, -1 s plus 500,000,000 ns gives 0 - 500 = -500 ms.
        val millis = if (seconds >= 0) {
            Math.addExact(Math.multiplyExact(seconds, 1000L), (nanoseconds / 1000000).toLong())
        } else {
            Math.subtractExact(Math.multiplyExact(seconds + 1, 1000L), (1000 - (nanoseconds / 1000000)).toLong())
        }
        return Date(millis)
    } catch (ex: ArithmeticException) {
        // Instants outside the Long millisecond range surface as IllegalArgumentException.
        throw IllegalArgumentException(ex)
    }
}

fun Date.toLocalDate2(): LocalDate {
    return Instant.ofEpochMilli(this.time) // Convert Date to Instant
        .atZone(ZoneId.systemDefault()) // Get system default time zone
        .toLocalDate() // Convert to LocalDate
}

fun Interval.shiftToDay(day: Date): Interval {
    val localIntervalDate = this.date.toLocalDate2()
    val targetDate = day.toLocalDate2()

    // The period is applied to both ends, so each keeps its time of day. For example, Jan 15 to
    // Mar 20 is 2 months and 5 days.
    val daysShift = Period.between(localIntervalDate, targetDate)

    return Interval(
        date = this.date.applyPeriod(daysShift),
        endDate = this.endDate.applyPeriod(daysShift)
    )
}

/**
 * Calendar clamps the day of month, so the order of these adds can change the result near month
 * ends.
 */
fun Date.applyPeriod(period: Period): Date =
    this.toCalendar().apply {
        add(Calendar.YEAR, period.years)
        add(Calendar.MONTH, period.months)
        add(Calendar.DAY_OF_MONTH, period.days)
    }.time


fun Date.weekOfYear(): Int {
    val locale = Locale.getDefault()
    val calendar = toCalendar()

    // Get the platform WeekFields
    val weekFields = WeekFields.of(locale)
    val firstDay = weekFields.firstDayOfWeek

    // Convert from [1 = Monday, ..., 7 = Sunday]
    // to Calendar’s [1 = Sunday, ..., 7 = Saturday]
    // using ((value % 7) + 1)
    calendar.firstDayOfWeek = (firstDay.value % 7) + 1

    return calendar.get(Calendar.WEEK_OF_YEAR)
}

/**
 * Ceil to the next interval boundary
 */
fun Date.ceilToInterval(intervalMins: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this

    val minute = cal.get(Calendar.MINUTE)
    // An intervalMins of zero throws ArithmeticException here.
    val mod = minute / intervalMins
    val nextIntervalMinute = (mod * intervalMins)
    cal.set(Calendar.MINUTE, nextIntervalMinute)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)

    // Always move to the next interval
    cal.add(Calendar.MINUTE, intervalMins)

    return cal.time
}

fun Date.floorToInterval(intervalMins: Int): Date {
    val roundUp = this.ceilToInterval(intervalMins)

    var cal = Calendar.getInstance()

    cal.time = roundUp

    val minute = cal.get(Calendar.MINUTE)
    val mod = minute / intervalMins
    val previousIntervalMinute = (mod * intervalMins)

    cal.set(Calendar.MINUTE, previousIntervalMinute)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)


    // For example, with 15-minute intervals, 10:07 ceils to 10:15, which is on a boundary, so this
    // steps back to 10:00.
    if (minute == previousIntervalMinute) {
        // Already on an interval boundary: step back one interval
        cal.add(Calendar.MINUTE, -intervalMins)
    } else if (intervalMins > 60) {
        // Intervals longer than an hour: step back by the part beyond one hour
        cal.add(Calendar.MINUTE, -intervalMins + 60)
    }


    return cal.time
}

fun Date.nextWeek(): Date {
    val cal = toCalendar()
    cal.add(Calendar.WEEK_OF_YEAR, 1) // Move to next week
    return cal.time
}

fun clampToAvailableInterval(
    startOfDay: Date,
    endOfDay: Date,
    greyOutIntervals: List<Interval>,
    withMinDuration: Boolean,
    intervalsInMinutes: Int
): Interval {
    val currentTime = Date().floorToInterval(intervalsInMinutes)
    // The floored current time replaces startOfDay only when withMinDuration is set and it is
    // later.
    var startTime = if (withMinDuration && currentTime > startOfDay) currentTime else startOfDay
    var endTime = endOfDay
    // 240 * 60 * 1000L is 240 minutes in milliseconds.
    val createInterval = IntervalFactory(240 * 60 * 1000L)

    if (greyOutIntervals.isNotEmpty()) {
        val intervalDateComparator = IntervalDateComparator()
        val sortedGreyOutIntervals = greyOutIntervals.sortedWith(intervalDateComparator)

        for ((index, greyOutInterval) in sortedGreyOutIntervals.withIndex()) {
            // Each grey-out interval that starts at or before startTime pushes startTime to its
            // end when that is later. The first interval starting later ends the search.
            if (startTime >= greyOutInterval.date) {
                startTime = maxOf(startTime, greyOutInterval.endDate)
            } else {
                endTime = greyOutInterval.date
                return createInterval(startTime, endTime)
            }
        }
        return if (startTime < endTime) {
            createInterval(startTime, endTime)
        } else {
            // This is used when the grey-out intervals leave no time before endTime.
            Interval(startOfDay, 240)
        }
    }

    return createInterval(startTime, endTime)
}

/**
 * The helpers above under the names their Java-style callers use (`DateHelpers.startOfDay(date)`).
 */
object DateHelpers {
    fun startOfDay(date: Date): Date = app.core4.startOfDay(date)
    fun endOfDay(date: Date): Date = app.core4.endOfDay(date)
    fun startOfMonth(date: Date): Date = app.core4.startOfMonth(date)
    fun firstOfMonth(date: Date): Date = app.core4.startOfMonth(date)
    fun endOfMonth(date: Date): Date = app.core4.endOfMonth(date)
    fun nextWeek(date: Date): Date = date.nextWeek()

    /** First day shown by a month grid: the start of the week that holds the 1st of the month. */
    fun firstVisibleDay(date: Date): Date = startOfMonth(date).toCalendar().apply {
        while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_MONTH, -1)
    }.time

    /** Last day shown by a month grid: the end of the week that holds the last day of the month. */
    fun lastVisibleDay(date: Date): Date = endOfMonth(date).toCalendar().apply {
        while ((get(Calendar.DAY_OF_WEEK) % 7) + 1 != firstDayOfWeek) add(Calendar.DAY_OF_MONTH, 1)
    }.time

    fun toCalendar(date: Date): Calendar = date.toCalendar()
    fun toDate(date: LocalDate): Date = date.toJavaDate()
    fun shiftInterval(interval: Interval, day: Date): Interval = interval.shiftToDay(day)
    fun isToday(date: Date): Boolean = app.core4.isToday(date)
    fun isNotToday(date: Date): Boolean = !app.core4.isToday(date)
    fun isInFuture(date: Date): Boolean = isFuture(date)
    fun isInPast(date: Date): Boolean = isPast(date)
    fun isExpired(date: Date): Boolean = isBeforeNow(date)
    fun isExpiringSoon(date: Date): Boolean = isWithin15Minutes(date)
    fun formatTime(date: Date): String = app.core4.formatTime(date)
    fun formatMediumDate(date: Date): String = app.core4.formatMediumDate(date)
    fun formatDateShort(date: Date): String = formatShortDate(date)
    fun formatRelativeDate(date: Date): String = formatShortDate(date)
    fun formatDateTime(date: Date): String = formatShortDate(date) + " " + formatTime(date)
    fun localizedMonthDay(date: Date): String = formatLocalizedMonthDay(date)
    fun dayOfWeekName(date: Date): String = app.core4.dayOfWeekName(date)
    fun formatDayLabel(context: Context, date: Date): String = relativeDayLabel(context, date)
    fun formatDay(context: Context, date: Date): String = relativeDayLabel(context, date)
    fun formatDate(date: Date): String = app.core4.formatDate(date)
    fun formatRelativeTime(context: Context, date: Date): String = relativeTimeSpan(context, date)
    fun formatDateWithZone(context: Context, date: Date): String = formatDateWithTimeZone(context, date)

    /** [date] cut down to the start of its block of [minutes] minutes (seconds dropped). */
    fun startOfMinuteBlock(date: Date, minutes: Int): Date = date.toCalendar().apply {
        set(Calendar.MINUTE, get(Calendar.MINUTE) / minutes * minutes)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
