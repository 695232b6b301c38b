/*
 * Runs as the coroutine block the call screen launches on INIT_CALL_SESSION, with its route read
 * from the state's callAssistanceData. Each of the two API calls returns an EnvoyResponse whose
 * three cases are all handled: success goes to loaded, which writes the RTC data through
 * withSessionData, and each error goes to failed. failed logs the reason and hands the view model
 * an error state. Joining reads every value from the joined session, while creating takes the
 * caller's uid and token from the first included resource and the channel and creator from the
 * created session.
 */
package app.zalrero

import app.card.CallAssistantMode
import app.card.CallerType
import app.card.VisitorCard
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import com.mireno.services.apis.VirtualFrontDeskApi
import com.mireno.services.apis.bodies.CreateVirtualFrontDeskSessionRequestBody
import com.mireno.services.core.models.VirtualFrontDeskSessionData
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * The call screen's INIT_CALL_SESSION step: gets the front desk session of the call and records
 * its RTC data on the state (CALL_SESSION_DATA_LOADED, which joins the channel). A reception call
 * (VIRTUAL_RECEPTIONIST, its session id as title) is joined; any other call opens a new session,
 * for the visitor's invite when the call is a check-in. A failure ends in the state's error.
 */
class CallSessionLoader(private val viewModel: CallAssistanceViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The repository's client is cast to the front desk API; a client of another type throws
        // ClassCastException here.
        val api = viewModel.templateRepository.client as VirtualFrontDeskApi
        val data = viewModel.stateLiveData().requireValue().callAssistanceData
        val appId = viewModel.environment.agoraAppId
        val sessionId = data?.title
        // Both conditions are needed: a reception call without a title goes down the create path.
        if (data?.category == CallAssistantMode.VIRTUAL_RECEPTIONIST && sessionId != null) {
            when (val response = api.joinVirtualFrontDeskSession(sessionId)) {
                is EnvoyResponse.Success -> response.requiredResponse.data.attributes.run {
                    // The joined session supplies its own recording flag.
                    loaded(uid, appId, rtcToken, channelName, creatorName, creatorType, callRecordingEnabled)
                }
                is EnvoyResponse.ErrorResponse -> failed("server error ${response.statusCode}", network = false)
                is EnvoyResponse.NetworkError -> failed("network error", network = true)
            }
        } else {
            // Only a visitor card carries an invite; its id is parsed, so "42" gives 42, while a
            // missing or non-numeric id gives null and the invite relationship is left out.
            val invite = (data as? VisitorCard)?.inviteCard?.inviteId?.toIntOrNull()
            // The route's url is read as the location id, falling back to the office manager's
            // location; it is parsed in the same way, and null leaves out the location
            // relationship.
            val location = (data?.url ?: viewModel.officeLocationManager.locationId)?.toIntOrNull()
            val session = VirtualFrontDeskSessionData(
                relationships = VirtualFrontDeskSessionData.Relationships(
                    invite = invite?.let { VirtualFrontDeskSessionData.Data(VirtualFrontDeskSessionData.Type("invites", it)) },
                    location = location?.let { VirtualFrontDeskSessionData.Data(VirtualFrontDeskSessionData.Type("locations", it)) },
                )
            )
            when (val response = api.createVirtualFrontDeskSession(CreateVirtualFrontDeskSessionRequestBody(session))) {
                is EnvoyResponse.Success -> {
                    val created = response.requiredResponse
                    // A created session with no included resource has no caller uid or token, so
                    // it counts as a failure.
                    val user = created.included?.firstOrNull()?.attributes
                    if (user == null) {
                        failed("no session user", network = false)
                    } else created.data.attributes.run {
                        // Created sessions always pass true for recording.
                        loaded(user.uid, appId, user.rtcToken, channelName, creatorName, creatorType, true)
                    }
                }
                is EnvoyResponse.ErrorResponse -> failed("server error ${response.statusCode}", network = false)
                is EnvoyResponse.NetworkError -> failed("network error", network = true)
            }
        }
    }

    private fun loaded(
        uid: String, appId: String, token: String, channel: String, creatorName: String, creatorType: String, recording: Boolean,
    ) {
        val live = viewModel.stateLiveData()
        // The creator type is matched to a CallerType name, ignoring case; no match leaves
        // callerType null.
        live.value = live.requireValue().withSessionData(
            callerId = uid,
            callAppId = appId,
            callRtcToken = token,
            callSessionName = channel,
            callerName = creatorName,
            callerType = CallerType.entries.firstOrNull { it.name.equals(creatorType, ignoreCase = true) },
            isCallRecordingEnabled = recording,
        )
    }

    private fun failed(reason: String, network: Boolean) {
        // The reason names the case, for example "server error 500" for an error response with
        // that status.
        Timber.e("Failed to get the virtual front desk session: $reason")
        // Only a network error maps to the network error state; server errors and a missing
        // session user get the generic one.
        viewModel.showError(if (network) ErrorStateFactory.networkError(null) else ErrorStateFactory.genericError(null))
    }
}
