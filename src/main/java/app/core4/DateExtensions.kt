package app.core4

import java.util.Date

/** Receiver forms of the date helpers in DateHelpers.kt, for call chains. */
fun Date.startOfDay(): Date = startOfDay(this)

/** The same time of day on day 1 of this date's month. */
fun Date.firstOfMonth(): Date = startOfMonth(this)

/** The same time of day on the last day of this date's month. */
fun Date.endOfMonth(): Date = endOfMonth(this)

/** The same time of day on day 1 of [date]'s month (DateHelpers.firstOfMonth as a top-level function). */
fun firstOfMonth(date: Date): Date = startOfMonth(date)
