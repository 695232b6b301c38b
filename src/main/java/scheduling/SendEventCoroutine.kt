/*
 * Hands the given scheduling intent to the view model's calendarState through its suspending send.
 */
package scheduling

import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel

internal suspend fun sendEventCoroutine(
    viewModel: SchedulingViewModel,
    event: SchedulingIntent
) {
    viewModel.calendarState.send(event)
}
