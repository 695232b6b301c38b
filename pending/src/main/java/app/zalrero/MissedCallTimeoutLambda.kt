package app.zalrero

import app.bridera.CallEndReason
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import app.core4.requireValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A lambda that will be used to trigger the view model to emit a
 * [CallState.MISSED_CALL] state after a given amount of time. This will only occur if
 * a call start has not been reported yet.
 */
class MissedCallTimeoutLambda(
	private val viewModel: CallAssistanceViewModel
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		// Ten minutes.
		delay(600000L)
		// The state is read only after the wait, so a connection at any time before then prevents
		// the missed-call state; cancellation during the delay posts nothing.
		if (!viewModel.viewState.requireValue().callConnected) {
			viewModel.viewState.postValue(viewModel.viewState.requireValue().copy(
				callState = CallState.MISSED_CALL,
				endReason = CallEndReason.MISSED_CALL))
		}
	}
}
