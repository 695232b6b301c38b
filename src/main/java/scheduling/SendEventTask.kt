package scheduling

import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [intent] to the scheduling view model's intent channel (see sendEventCoroutine).
 */
class SendEventCoroutine(
    private val viewModel: SchedulingViewModel,
    private val intent: SchedulingIntent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sendEventCoroutine(viewModel, intent)
    }
}
