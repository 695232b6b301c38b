/*
 * Turns changes of the pager's current page into PageAdvanceCheck calls. snapshotFlow emits the
 * current page first and then each distinct change, and execute suspends until its coroutine is
 * cancelled.
 */
package attendance.week

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.mireno.app.ui.models.ScheduleDate
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

// File: attendance/week/PagerScrollEffect.kt
// Purpose: observes the pager's current page and runs PageAdvanceCheck for it.
class PagerScrollEffect(
    private val pagerState: PagerState,
    private val autoScroll: Boolean,
    private val schedules: List<List<ScheduleDate>>,
    private val onPageChanged: (Int) -> Unit,
    private val useDate: Boolean,
    private val today: Date,
    private val onAdvance: () -> Unit
) {
    suspend fun execute() {
        val check = PageAdvanceCheck(
            skipChecks = autoScroll,
            schedules = schedules,
            onPageChanged = onPageChanged,
            useDate = useDate,
            today = today,
            onAdvance = onAdvance
        )
        // collectLatest cancels an unfinished emit when a newer page arrives, so only the latest
        // page is handled.
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            check.emit(page)
        }
    }
}
