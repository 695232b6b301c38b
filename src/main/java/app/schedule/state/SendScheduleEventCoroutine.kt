/*
 * Suspends until the date-map channel accepts the event.
 */
package app.schedule.state

import com.mireno.app.ui.screens.schedule.ScheduleViewModel

suspend fun ScheduleViewModel.sendScheduleEventCoroutine(event: ScheduleIntent) {
    dateMapEventChannel.send(event)
}
