package common

import android.content.Context
import android.text.format.DateFormat
import app.core4.DateHelpers
import app.util2.ceilToMinuteInterval
import com.apollographql.apollo3.api.Optional
import com.mireno.data.core.models.Interval
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/*
 * Date helpers of the schedule screens: past/future/today checks, the scheduling-limit window of
 * a location, time slots of the reservation time picker.
 */

fun Date.isInPast(): Boolean = DateHelpers.isInPast(this)

fun Date.isInFuture(): Boolean = DateHelpers.isInFuture(this)

fun Date.isToday(): Boolean = DateHelpers.isToday(this)

/** The date as the device's medium date format writes it (e.g. "Jan 5, 2026"). */
fun formatDate(context: Context, date: Date): String = DateFormat.getMediumDateFormat(context).format(date)

/**
 * [date] moved by [days] calendar days in [timeZone] (the device's zone when null), cut to the
 * end of that day: the last moment the scheduling limit still allows.
 */
fun shiftDate(days: Int, timeZone: String?, date: Date): Date {
    val zone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    return Calendar.getInstance(zone).apply {
        time = date
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time
}

/** True when no limit is set or the date falls on or before the last day the limit allows. */
fun Date.isWithinSchedulingLimit(limitDays: Int?, timeZone: String?): Boolean =
    limitDays == null || !after(shiftDate(limitDays, timeZone, Date()))

/** The next slot boundary of [slotMinutes] at or after this time. */
fun Date.nextTimeSlot(slotMinutes: Int): Date = ceilToMinuteInterval(slotMinutes)

/**
 * The first free range between [start] and [end] that none of [taken] covers, starting on a
 * [slotMinutes] boundary (now's next slot when [isToday]). The whole range when nothing is free.
 */
fun defaultInterval(start: Date, end: Date, taken: List<Interval>, isToday: Boolean, slotMinutes: Int): Interval {
    var from = if (isToday && start.before(Date())) Date().nextTimeSlot(slotMinutes) else start
    for (interval in taken.sortedBy { it.start }) {
        if (from >= end) break
        if (interval.endDate <= from) continue
        if (interval.start > from) return Interval(from, minOf(interval.start, end))
        from = interval.endDate.nextTimeSlot(slotMinutes)
    }
    return if (from < end) Interval(from, end) else Interval(start, end)
}

/** An input value that is sent, null included. */
fun <T> mutableValueOf(value: T): Optional<T> = Optional.Present(value)
