/*
 * Runs the sheet view model's event loop by consuming sheetEvents as a flow. Trim intents go to
 * handleTrim, schedule-button intents go to handleScheduleButtonSelected, and any other intent is
 * dropped.
 */
package schedule.sheet

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun ScheduleSheetComponentViewModel.collectSelectedDates() {
    // collect suspends here until the channel closes or the calling coroutine is cancelled.
    sheetEvents.value.receiveAsFlow().collect { intent ->
        when (intent) {
            is TrimSelectedDatesIntent -> {
                handleTrim(intent)
            }
            is ScheduleButtonSelectedIntent -> {
                handleScheduleButtonSelected(intent)
            }
            else -> {
                // noop
            }
        }
    }
}
