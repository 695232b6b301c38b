package app.signin

import app.graphql.CreateGeofenceEventMutation
import app.schema.GeofenceEventInput
import checkin.AutoCheckInExcuse
import com.mireno.app.R
import com.mireno.app.services.EnvoySignInService
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the geofence event of [input] (the automatic check-in at [locationId]); once the server
 * recorded it the service signs the user in, otherwise it stops with the failure.
 */
class GeofenceEventSender(
    private val service: EnvoySignInService,
    private val input: GeofenceEventInput,
    private val transitionType: Int,
    private val locationId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = service.ioScope
        when (val response = api.request(api.client.mutation(CreateGeofenceEventMutation(input)), true)) {
            is EnvoyResponse.Success -> service.signIn(transitionType, locationId)
            is EnvoyResponse.ErrorResponse -> service.stopSignIn(
                message = service.getString(R.string.auto_sign_in_error_title),
                logError = "geofence_event_error",
                replaceableMessage = AutoCheckInExcuse.GEOFENCE_EVENT_FAILED,
                errorMessage = "Failed to create the geofence event: ${response.errorList?.firstOrNull()}",
            )
            is EnvoyResponse.NetworkError -> AutoSignInTask(service, 2).invoke()
        }
    }
}
