package utils

import com.mireno.data.core.models.Interval

/** Whether both intervals are set and cover the same time (same start, same end). */
fun isSameInterval(first: Interval?, second: Interval?): Boolean =
    first != null && second != null && first.date == second.date && first.endDate == second.endDate
