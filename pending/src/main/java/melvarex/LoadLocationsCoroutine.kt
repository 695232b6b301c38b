/*
 * Fetches filter data for a single location id through the view model's network repository and
 * applies the result to the view model. On success, the mapped locations replace the office
 * location manager's list and the state moves to LOCATION_LOADED. On an error response or a
 * network failure, an error is shown whose retry action reloads the same location.
 */
package melvarex

import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexViewModel
import com.mireno.services.core.responses.EnvoyResponse

import app.core4.LiveDataUtils
import app.core4.ResponseMapper
import app.models.convert.ErrorStateFactory
import app.card.StateError

/**
 * Loads the given location and replaces the office location manager's locations with the result.
 */
class LoadLocationsCoroutine(
    private val viewModel: MelvaRexViewModel,
    private val locationId: String
) {

    suspend fun load() {
        // The id is wrapped in a one-element list, and the remaining arguments are fixed values.
        val response = viewModel.networkRepository.updateFilters(
            listOf(locationId),
            null,
            null,
            null,
            null,
            null,
            true,
            true,
            true,
            true
        )
        if (response is EnvoyResponse.Success) {
            val data = response.requiredResponse
            val locations = ResponseMapper.mapResponses(data.locations)
            val cachedLocations = viewModel.officeLocationManager.locations
            // The shared list is cleared and refilled in place rather than reassigned, so anything
            // holding this list sees the new contents; an empty result leaves it empty.
            cachedLocations.apply {
                clear()
                addAll(locations)
            }
            // Only type and location change, and the rest of the current state is copied. With no
            // locations, location becomes null even though type is LOCATION_LOADED.
            viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).copy(
                type = PrimaryLocationState.LOCATION_LOADED,
                location = locations.firstOrNull()
            )
        } else if (response is EnvoyResponse.ErrorResponse) {
            viewModel.showError(StateError(
                titleResId = R.string.exception_default,
                messageResId = R.string.error_general_description,
                action = RetryClickListener(viewModel, locationId, 0)
            ))
        } else if (response is EnvoyResponse.NetworkError) {
            // Any other response type falls through with no state change and no error shown.
            viewModel.showError(ErrorStateFactory.networkError(RetryClickListener(viewModel, locationId, 1)))
        }
    }
}
