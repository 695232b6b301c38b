/*
 * Tells the backend that the signed-in user is at a location, by sending NotifyBuildingMutation
 * with the location id and the user id, and logs the outcome for each response type. A
 * non-positive id is rejected before any request is made. With no current user it stops the given
 * scanner's ranging rather than sending.
 */
package app.beacon

import app.account.SessionManager2
import app.graphql.NotifyBuildingMutation
import app.apollo.RequestWrapper
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun pingLocation(
    locationId: Long,
    beaconScanner: BeaconScanner,
) {
    if (locationId <= 0L) {
        Timber.e("ERROR: Failed to ping, invalid location ID $locationId")
        return
    }
    val sessionManager = beaconScanner.userManager as SessionManager2
    val user = sessionManager.currentUser
    if (user == null) {
        // Without a user no ping can be attributed, so scanning is halted.
        beaconScanner.stopRanging()
        return
    }
    val currentUser = sessionManager.requireUser()
    val email = user.email
    val userId = currentUser.id
    val networkRepository = beaconScanner.networkRepository
    val mutation = NotifyBuildingMutation(locationId.toString(), userId)
    when (val response = networkRepository.execute(RequestWrapper(networkRepository.client, mutation), false)) {
        is EnvoyResponse.Success -> Timber.d("SUCCESS: Ping from user: $email")
        is EnvoyResponse.ErrorResponse -> Timber.e("Failed to ping $locationId: ${response.statusCode}")
        is EnvoyResponse.NetworkError -> Timber.w(
            "Network error on ping for location $locationId",
        )
    }
}
