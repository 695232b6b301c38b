package app.util2

import java.util.Calendar
import java.util.Date

/**
 * Date shifts under the Java-style names the calendar loaders call (`DateUtilsKt.shiftBackward`).
 * A month grid loads one week past each visible edge, so the days that spill into the
 * neighbouring months are already cached when the user swipes to them.
 */
object DateUtilsKt {

    /** [date] one week earlier, same time of day. */
    fun shiftBackward(date: Date): Date = shiftDays(date, -7)

    /** [date] one week later, same time of day. */
    fun shiftForward(date: Date): Date = shiftDays(date, 7)

    private fun shiftDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, days)
        }.time
}
