/*
 * A time range, either a partial-day slot with a minute span or a whole day, where -1 as the span
 * marks the whole day. It also serves as a ClosedRange of dates, so `in` and isEmpty work on it.
 * It compares against a single date to say whether that date falls before, inside or after the
 * range.
 */
package com.mireno.data.core.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.ceilToMinuteInterval
import app.util2.endOfDay
import java.util.Calendar
import java.util.Date

@Keep
data class Interval(
    val date: Date = Calendar.getInstance().apply {
        time = Date().ceilToMinuteInterval(VAL_DEFAULT_SPAN)
        val rawMinute = get(Calendar.MINUTE)
        /**
         * rawMinute is read before the minute is overwritten, so the check below can tell whether
         * the minute was already on a 15-minute mark: 10:37 becomes 10:30, while 10:30 equals its
         * floor and moves back to 10:15.
         */
        val flooredMinute = get(Calendar.MINUTE) / VAL_DEFAULT_SPAN * VAL_DEFAULT_SPAN
        set(Calendar.MINUTE, flooredMinute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // If already rounded, subtract 15 mins
        if (rawMinute == flooredMinute) {
            add(Calendar.MINUTE, -VAL_DEFAULT_SPAN)
        }
    }.time,
    val isPartialDay: Boolean = false,
    val span: Int = if (isPartialDay) VAL_DEFAULT_SPAN else VAL_SPAN_ALL_DAY,
    val endDate: Date = if (isPartialDay) {
        date.ceilToMinuteInterval(span)
    } else {
        date.endOfDay()
    }
) : Parcelable, ClosedRange<Date>, Comparable<Date> {

    // Any span other than VAL_SPAN_ALL_DAY makes the interval partial-day, and the end date then
    // comes from the primary constructor's default.
    constructor(date: Date, span: Int) : this(
        date = date, isPartialDay = span != VAL_SPAN_ALL_DAY, span = span
    )

    // The span is the whole number of minutes between the two dates, for example 10:00 to 11:30
    // gives 90; leftover seconds are dropped.
    constructor(startDate: Date, endDate: Date) : this(
        date = startDate, isPartialDay = true,
        span = ((endDate.time - startDate.time) / 1000 / 60).toInt(), endDate = endDate
    )

    override val start: Date
        get() = date

    override val endInclusive: Date
        get() = endDate

    override operator fun contains(value: Date): Boolean {
        return value >= start && value <= endInclusive
    }

    // The result says where the interval lies relative to the date: -1 when the date is after
    // endDate, 1 when it is before date, and 0 when it is inside, ends included.
    override fun compareTo(other: Date) = when {
        other > endDate -> -1
        other < date -> 1
        else -> 0
    }

    // The millisecond difference is divided by 1000, so 90 minutes (5,400,000 ms) gives 5400.
    fun durationInSeconds() = (endDate.time - date.time) / VAL_TIME_IN_SECONDS

    override fun isEmpty(): Boolean {
        return (start > endInclusive)
    }

    // The fields go in the order the CREATOR reads them back, with the boolean stored as 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeInt(if (isPartialDay) 1 else 0)
        parcel.writeInt(span)
        parcel.writeSerializable(endDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interval> = object : Parcelable.Creator<Interval> {
            override fun createFromParcel(parcel: Parcel): Interval {
                return Interval(
                    date = parcel.readSerializable() as Date,
                    isPartialDay = parcel.readInt() == 1,
                    span = parcel.readInt(),
                    endDate = parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Interval>(size)
        }
        private const val VAL_TIME_IN_SECONDS = 1000
        const val VAL_SPAN_ALL_DAY = -1
        const val VAL_DEFAULT_SPAN = 15
    }
}
