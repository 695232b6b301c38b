package attendance.week

import app.core4.DateHelpers
import app.core4.nextWeek
import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

// File: attendance/week/PageAdvanceCheck.kt
// Purpose: reports page changes and asks for more weeks once the last page is shown.
class PageAdvanceCheck(
    private val skipChecks: Boolean,
    private val schedules: List<List<ScheduleDate>>,
    private val onPageChanged: (Int) -> Unit,
    private val useDate: Boolean,
    private val today: Date,
    private val onAdvance: () -> Unit
) {
    /**
     * Reports value only when it indexes schedules, and may call onAdvance on the last index. An
     * empty list gives last = -1, so nothing advances.
     */
    suspend fun emit(value: Int) {
        if (skipChecks) return
        if (value < schedules.size) {
            onPageChanged(value)
        }
        val last = schedules.size - 1
        if (value == last) {
            if (useDate) {
                // Only advance while the shifted date of the last week is not after the limit date
                val date =
                    schedules[value].firstOrNull()?.date
                // A last week with no days gives a null date, so nothing advances.
                val nextWeek = date?.nextWeek()
                if (nextWeek != null && !nextWeek.after(today)) {
                    onAdvance()
                }
            } else {
                onAdvance()
            }
        }
    }
}
