/*
 * Sends the mutation that sets an employee's default location, then updates the session and screen
 * state from the reply. When a location comes back, the session user is copied with the new name
 * and id, caches are cleared and the state moves to CONFIRM. A reply without a location, an error
 * response or a network failure is logged and shown through showPrimaryLocationError.
 */
package melvarex

import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional.Present
import app.account.SessionManager2

import app.apollo.RequestWrapper

import app.core4.LiveDataUtils
import app.graphql.SetDefaultLocationForEmployeeMutation

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel
import com.mireno.services.core.responses.EnvoyResponse

import timber.log.Timber

class SetLocationCoroutine(
    private val viewModel: MelvaRexViewModel,
    private val employeeId: String,
    private val locationId: String?
) {

    suspend fun set() {
        val networkRepository = viewModel.networkRepository
        // A null locationId is sent as Absent, which leaves the field out of the request; any
        // string, even an empty one, is sent as Present.
        val mutation = SetDefaultLocationForEmployeeMutation(
            if (locationId == null) Absent else Present(locationId),
            employeeId
        )
        val client = networkRepository.client
        val response = networkRepository.request(RequestWrapper(client, mutation), true)
        if (response is EnvoyResponse.Success) {
            val data = response.requiredResponse
            val location = data.setDefaultLocationForEmployee.defaultLocation
            if (location != null) {
                // userManager is cast to SessionManager2, so any other implementation makes this
                // throw ClassCastException.
                val sessionManager = viewModel.userManager as SessionManager2
                sessionManager.markAskedPrimaryLocation()
                // requireUser supplies the current user, and copy keeps all its other fields while
                // only the default location name and id are replaced.
                sessionManager.setCurrentUser(
                    sessionManager.requireUser().copy(
                        defaultLocationName = location.name,
                        defaultLocationId = location.id
                    )
                )
                // Caches are cleared only after the new user is stored. The state copy changes
                // only type and keeps location, destination and error.
                sessionManager.clearCaches()
                viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).copy(
                    type = PrimaryLocationState.CONFIRM
                )
            } else {
                Timber.e(
                    "Failed to set location " + locationId + " for employeeID " + employeeId +
                    ", employee is not an employee at this location."
                )
                // This path passes true and, unlike the error and network paths, does not call
                // markAskedPrimaryLocation.
                viewModel.showPrimaryLocationError(true)
            }
        } else if (response is EnvoyResponse.ErrorResponse) {
            Timber.e(buildString {
                append("Failed to set location ")
                append(locationId)
                append(" for employeeID ")
                append(employeeId)
                append(": ")
                // When errorList is null or empty, firstOrNull gives null and the literal text
                // "null" is appended.
                append(response.errorList?.firstOrNull())
            })
            (viewModel.userManager as SessionManager2).markAskedPrimaryLocation()
            viewModel.showPrimaryLocationError(false)
        } else if (response is EnvoyResponse.NetworkError) {
            // A network failure is handled like an error response: it marks the question as asked
            // and passes false.
            Timber.e("Failed to set location due to network error: ${response.errorMessage}")
            (viewModel.userManager as SessionManager2).markAskedPrimaryLocation()
            viewModel.showPrimaryLocationError(false)
        }
    }
}
