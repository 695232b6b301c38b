package app.zalrero

import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine-based process for sending [event]s through the [ZalreRoViewModel] channel.
 *
 * @param event the [ZalreRoEvent] to send for the call assist flow.
 */
class SendEventLambda(
	private val viewModel: ZalreRoViewModel,
	private val event: ZalreRoEvent
) : suspend (CoroutineScope) -> Unit
{

	override suspend fun invoke(scope: CoroutineScope)
	{
		// send suspends while the channel cannot accept the event, so this block may wait until a
		// receiver takes it.
		viewModel.eventChannel.send(event)
	}
}
