/*
 * Fetches one location by ID during a virtual front desk call and, based on the location type,
 * stores it as trailing or leading details in the view state. The side not being replaced is
 * carried over from the current details, and every failure is only logged, leaving the state as it
 * was.
 */
package app.zalrero

import callmodel.LeadingLocationDetails
import callmodel.LocationDetails
import callmodel.LocationType
import callmodel.TrailingLocationDetails
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.core4.requireValue
import extensions.toLocations
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import queries.LocationsQueryData
import timber.log.Timber

/**
 * Loads the location [locationId] during a virtual front desk call and stores its details in
 * the view state, carrying over the value held by the current details.
 */
class LoadLocationLambda(
	private val viewModel: CallAssistanceViewModel,
	private val locationId: String,
	private val locationType: LocationType
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope)
	{
		when (val response = viewModel.locationRepository.getLocations(listOf(locationId)))
		{
			is EnvoyResponse.Success -> {
				// Only the first converted location is used; an empty result goes to the logging
				// branch.
				val location = (response.requiredResponse as LocationsQueryData).locations.toLocations().firstOrNull()
				val state = viewModel.viewState.requireValue()
				if (location != null) {
					// Ordinal 0 builds trailing details keeping the current trailing value, 1
					// builds leading details keeping the current leading value, and 2 yields null.
					val details: LocationDetails? = when (locationType.ordinal) {
						0 -> TrailingLocationDetails(
							location.id, location.address, location.imageUrl, location.name,
							state.locationDetails?.trailingValue())
						// This branch reads the view state again instead of using the state
						// snapshot taken above.
						1 -> LeadingLocationDetails(
							viewModel.viewState.requireValue().locationDetails?.leadingValue(),
							location.id, location.address, location.imageUrl, location.name)
						2 -> null
						else -> throw NoWhenBranchMatchedException()
					}
					// The state is read again after building the details, so the copy starts from
					// the latest value.
					val latest = viewModel.viewState.requireValue()
					// The call state becomes LOCATION_LOADED even for ordinal 2, where the
					// existing location details are kept unchanged.
					viewModel.viewState.postValue(latest.copy(
						callState = CallState.LOCATION_LOADED,
						locationDetails = details ?: latest.locationDetails))
				} else {
					Timber.e("Failed to load location during virtual front desk call session, no valid location data was found for location ID: " + locationId)
				}
			}
			is EnvoyResponse.ErrorResponse -> {
				// Both error branches only log; the view state is not changed.
				Timber.e("Failed to load location during virtual front desk call session due to server error: " + response.errorList
						+ " | Status Code: " + response.statusCode)
			}
			is EnvoyResponse.NetworkError -> {
				Timber.e("Failed to load location during virtual front desk call session due to network error: "
						+ response.errorMessage + " | Status Code: " + response.statusCode)
			}
		}
	}
}
