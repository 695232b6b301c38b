package app.core

import com.mireno.data.core.models.Interval
import java.util.Date

/**
 * Builds the [Interval] from a start to an end, lasting at most [maxDurationMillis].
 */
class IntervalFactory(private val maxDurationMillis: Long) : (Date, Date) -> Interval {
    override fun invoke(start: Date, end: Date): Interval {
        val latestEnd = Date(start.time + maxDurationMillis)
        return Interval(start, if (end.after(latestEnd)) latestEnd else end)
    }
}
