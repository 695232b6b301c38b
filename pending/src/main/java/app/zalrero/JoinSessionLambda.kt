/*
 * Joins a virtual front desk session through the view model's client. On success it joins the
 * channel with the returned uid, token and channel name, then writes the same details, the creator
 * and the recording flag into the view state. Server and network errors are logged, reported with
 * the same error type and screen name, and shown as the matching call error.
 */
package app.zalrero

import callmodel.CallListener
import callmodel.CreatorType
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import com.mireno.services.apis.VirtualFrontDeskApi
import com.mireno.services.apis.responses.JoinVirtualFrontDeskSessionResponse
import com.mireno.services.core.responses.EnvoyResponse
import errors.CallErrors
import app.core4.requireValue
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * A coroutine-based lambda block for joining a call-assist session. On successful call join
 * information is updated on the current view state.
 *
 * @param sessionId the ID of the virtual front desk session to join.
 */
class JoinSessionLambda(
	private val viewModel: CallAssistanceViewModel,
	private val sessionId: String,
	private val listener: CallListener
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		// The client is cast to VirtualFrontDeskApi, so this fails if the dependency holds any
		// other client type.
		when (val joinSession = (viewModel.dependency.client as VirtualFrontDeskApi).joinVirtualFrontDeskSession(sessionId))
		{
			is EnvoyResponse.Success -> {
				val attributes = (joinSession.requiredResponse as JoinVirtualFrontDeskSessionResponse).data.attributes
				val appId = viewModel.agoraCallManager.agoraAppId
				// The creator type is matched without regard to case; a value that matches no
				// entry, or a missing one, gives CreatorType.NONE.
				val creatorType = CreatorType.entries.firstOrNull {
					it.type.equals(attributes.creatorType, ignoreCase = true)
				} ?: CreatorType.NONE
				// The channel is joined before the view state changes, so observers see the
				// session details only after the join call returns.
				viewModel.joinChannel(listener,
					attributes.uid, appId, attributes.rtcToken, attributes.channelName)
				val value = viewModel.viewState
				// requireValue expects a current view state to copy the session details into.
				value.setValue(value.requireValue().withSessionDetails(
					attributes.uid, appId,
					attributes.rtcToken, attributes.channelName,
					attributes.creatorName,
					creatorType,
					attributes.callRecordingEnabled))
			}
			is EnvoyResponse.ErrorResponse -> {
				Timber.e("Failed to join a virtual front desk session due to server error: " + joinSession.statusCode)
				viewModel.logError(CallAssistanceViewModel.errorType(1), "call_assistance_calling")
				viewModel.showError(CallErrors.serverError(null))
			}
			is EnvoyResponse.NetworkError -> {
				Timber.e("Failed to join a virtual front desk session due to network error.")
				viewModel.logError(CallAssistanceViewModel.errorType(1), "call_assistance_calling")
				viewModel.showError(CallErrors.networkError(null))
			}
		}
	}
}
