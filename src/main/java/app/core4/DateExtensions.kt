package app.core4

import java.util.Date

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

/** Midnight at the start of this day. */
fun Date.startOfDay(): Date = startOfDay(this)

/** True when this lies at least [minutes] ahead of now in time zone [zone] (see isAfterLeadTime). */
fun Date.isAfterMinutesInZone(minutes: Int?, zone: String?): Boolean = isAfterLeadTime(this, minutes, zone)
