package extensions

import com.mireno.data.core.models.Interval
import java.util.Date

/** The interval from [start] to [end]. */
fun timeIntervalOf(start: Date, end: Date): Interval = Interval(start, end)
