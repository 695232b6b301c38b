/*
 * Sends the set-default-location mutation for an employee and reports the outcome through the
 * given callbacks, mapping each response kind to an ErrorType. When a successful response returns
 * a location, the session's current user is replaced by a copy holding that location's name and
 * id, and the session caches are cleared.
 */
package app.locationpicker2

import app.card.ErrorType
import app.graphql.DefaultLocation
import app.graphql.SetDefaultLocationForEmployeeMutation
import app.account.SessionManager2
import com.apollographql.apollo3.api.Optional
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun LocationPickerViewModel.setEmployeeLocation(
    employeeID: String,
    locationID: String?,
    onError: (ErrorType) -> Unit,
    onSuccess: () -> Unit
) {
    // A null locationID becomes Optional.Absent, so no location value is sent for that argument.
    val mutation = SetDefaultLocationForEmployeeMutation(
        if (locationID == null) Optional.Absent else Optional.Present(locationID),
        employeeID
    )
    when (val response = networkRepository.request(networkRepository.client.mutation(mutation), true)) {
        is EnvoyResponse.Success ->  {
            val location = response.requiredResponse.setDefaultLocationForEmployee.defaultLocation
            // A successful response can still carry no default location. That case is logged and
            // reported as ErrorType.OTHER.
            if (location != null) {
                (userManager as SessionManager2).setDefaultLocation(location)
            } else {
                Timber.e("Failed to set location $locationID for employeeID $employeeID, employee is not an employee at this location.")
                onError(ErrorType.OTHER)
            }
            onSuccess()
        }
        is EnvoyResponse.ErrorResponse -> {
            // Only the first server error, if there is one, goes into the log message.
            Timber.e("Failed to set location $locationID for employeeID $employeeID: ${response.errorList?.firstOrNull()}")
            onError(ErrorType.GENERIC)
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to set location due to network error: ${response.errorMessage}")
            onError(ErrorType.NETWORK)
        }
    }
}


/**
 * Only the default location name and id change in the copied user. The copy is stored before the
 * caches are cleared.
 */
internal fun SessionManager2.setDefaultLocation(location: DefaultLocation) {
    val updatedUser = requireUser().copy(
            defaultLocationName = location.name,
            defaultLocationId = location.id
    )
    setCurrentUser(updatedUser)
    clearCaches()
}
