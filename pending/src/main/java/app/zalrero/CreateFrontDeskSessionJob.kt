/*
 * Builds a virtual front desk session request from the call mode, sends it through the view
 * model's API client, and on success joins the call and saves the session details in the view
 * model's call state. The body comes from the session store in CONTENT mode or from the route's
 * subtitle in CHECK_IN mode, and any other mode throws before a request is sent. On every failure
 * path the same call-end reason and location code are tracked, and then an error is shown: network
 * errors get the network error state, and all other failures get the generic one.
 */
package app.zalrero

import app.card.CallAssistantMode
import app.card.CallVideoView
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import com.mireno.services.apis.VirtualFrontDeskApi
import com.mireno.services.apis.bodies.CreateVirtualFrontDeskSessionRequestBody
import com.mireno.services.apis.responses.VirtualFrontDeskSessionResponse
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun createFrontDeskSessionJob(
    mode: CallAssistantMode?,
    viewModel: CallAssistanceViewModel,
    callTelemetry: CallVideoView
) {
    // Every mode other than CONTENT and CHECK_IN, null included, reaches the else branch and
    // throws IllegalStateException through error(). CONTENT also throws when the session store
    // returns no string.
    val request = when (mode) {
        CallAssistantMode.CONTENT -> {
            val body = viewModel.sessionStore.getString()?.let {
                CreateVirtualFrontDeskSessionRequestBody(it)
            } ?: error("${String::class.java} is not found.")
            body
        }
        CallAssistantMode.CHECK_IN -> {
            // A missing route or subtitle falls back to 0, so a CHECK_IN call with no route data
            // still sends a request, built with id 0.
            val subtitleId = viewModel.callAssistanceState.requireValue().callAssistanceData?.subtitle?.toInt() ?: 0
            CreateVirtualFrontDeskSessionRequestBody(subtitleId)
        }
        else -> {
            error("Invalid CallAssistantMode $mode encountered when attempting to create a virtual front desk session.")
        }
    }
    // The client is cast to VirtualFrontDeskApi, so a client of any other type fails here with
    // ClassCastException.
    val response = (viewModel.apiProvider.client as VirtualFrontDeskApi).createVirtualFrontDeskSession(request)
    if (response is EnvoyResponse.Success) {
        val requiredResponse = response.requiredResponse as VirtualFrontDeskSessionResponse
        // Only the first included entry is read. A null or empty list takes the missing-attributes
        // branch. The entry supplies the uid and RTC token, while the channel name comes from the
        // response's main data attributes.
        val included = requiredResponse.included?.firstOrNull()
        if (included != null) {
            val appId = viewModel.appConfig.getAgoraAppId()
            val token = included.attributes.rtcToken
            val channel = requiredResponse.data.attributes.channelName
            val uid = included.attributes.uid
            // The engine join starts before the state update. The state then stores the same uid,
            // app id, token and channel that were passed to the join.
            CallAssistanceViewModel.joinCallSession(
                viewModel,
                callTelemetry,
                uid,
                appId,
                token,
                channel
            )
            val state = viewModel.callAssistanceState
            // Unlike the handler's postValue calls, this assigns value directly. withSessionData
            // marks the call connected, clears the caller name and type, and turns recording on.
            state.value = state.requireValue().withSessionData(
                callerId = uid,
                callAppId = appId,
                callRtcToken = token,
                callSessionName = channel,
                callerName = null,
                callerType = null,
                isCallRecordingEnabled = true,
            )
        } else {
            Timber.e("Failed to create a virtual front desk session due to missing attributes.")
            viewModel.trackCallEnded(
                callEndReason = CallAssistanceViewModel.toCallEndReason(1),
                callLocationCode = "call_assistance_calling",
            )
            viewModel.showError(
                errorState = ErrorStateFactory.genericError(null),
            )
        }
    } else if (response is EnvoyResponse.ErrorResponse) {
        // A response of a type other than Success, ErrorResponse or NetworkError matches none of
        // these branches, so nothing is logged, tracked or shown.
        Timber.e("Failed to create a virtual front desk session due to server error: ${response.statusCode}")
        viewModel.trackCallEnded(
            callEndReason = CallAssistanceViewModel.toCallEndReason(1),
            callLocationCode = "call_assistance_calling",
        )
        viewModel.showError(
            errorState = ErrorStateFactory.genericError(null),
        )
    } else if (response is EnvoyResponse.NetworkError) {
        Timber.e("Failed to create a virtual front desk session due to network error.")
        viewModel.trackCallEnded(
            callEndReason = CallAssistanceViewModel.toCallEndReason(1),
            callLocationCode = "call_assistance_calling",
        )
        viewModel.showError(
            errorState = ErrorStateFactory.networkError(null),
        )
    }
}
