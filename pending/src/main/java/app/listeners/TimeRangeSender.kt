/*
 * Sends the event into the view model's limitsHolder channel, suspending until the channel accepts
 * it.
 */
package app.listeners

import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import kotlinx.coroutines.channels.SendChannel

suspend fun sendTimeRangeEvent(viewModel: TimeRangeViewModel, event: ClearSearchIntent) {
    val value = viewModel.limitsHolder.value as SendChannel<ClearSearchIntent>
    value.send(event)
}
