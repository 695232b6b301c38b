package core

import java.util.Calendar
import java.util.Date

/**
 * The next slot boundary after this time: the first whole multiple of [minutes] past the hour that
 * lies strictly later (10:07 with 15 gives 10:15, 10:15 gives 10:30). Seconds are dropped.
 */
fun Date.getTimeSlot(minutes: Int): Date {
    val calendar = Calendar.getInstance().apply {
        time = this@getTimeSlot
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val minute = calendar.get(Calendar.MINUTE)
    calendar.add(Calendar.MINUTE, minutes - minute % minutes)
    return calendar.time
}
