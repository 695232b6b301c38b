package app.core4

import com.mireno.data.core.models.Interval

/** Interval checks of the map (which reservation or booking falls in the interval shown). */
object IntervalUtils {
    /**
     * Whether [first] and [second] share some time: each starts before the other ends. Intervals
     * that only touch do not overlap.
     */
    @JvmStatic
    fun overlaps(first: Interval, second: Interval): Boolean =
        first.date < second.endDate && second.date < first.endDate
}
