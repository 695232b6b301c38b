package app.zalrero

import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine-based process for sending [event]s through the [CallAssistanceViewModel] channel.
 *
 * @param event the [CallAssistanceEvent] to send for the call assist flow.
 */
class SendEventLambda(
	private val viewModel: CallAssistanceViewModel,
	private val event: CallAssistanceEvent
) : suspend (CoroutineScope) -> Unit
{

	override suspend fun invoke(scope: CoroutineScope)
	{
		// send suspends while the channel cannot accept the event, so this block may wait until a
		// receiver takes it.
		viewModel.eventChannel.send(event)
	}
}
