/*
 * Queues a schedule intent on sheetEvents, from which collectSelectedDates reads. send may suspend
 * until the channel accepts the intent.
 */
package schedule.sheet

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel

suspend fun ScheduleSheetComponentViewModel.sendScheduleIntentCoroutine(intent: ScheduleIntent) {
    sheetEvents.value.send(intent)
}
