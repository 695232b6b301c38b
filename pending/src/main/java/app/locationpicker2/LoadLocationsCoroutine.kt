/*
 * Loads one page of up to 10 locations that match a query and turns the result into picker state
 * on the view model. On success the new page is appended to the locations already loaded, and the
 * state becomes either the loaded list or a no-location error. An error response or a network
 * error goes to showError with a RetryClickListener that reloads the same page and query on top of
 * the same earlier locations. load is a suspend function, so it must run in a coroutine.
 */
package app.locationpicker2

import android.location.Location
import app.card.StateError
import app.core4.ResponseMapper
import app.core4.requireValue
import app.graphql.LocationsData
import app.models.convert.ErrorStateFactory
import app.models.parcelable.Location2
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import com.mireno.services.core.responses.EnvoyResponse

class LoadLocationsCoroutine(
    private val viewModel: LocationPickerViewModel,
    private val latLng: Location?,
    private val page: Int,
    private val query: String,
    private val forceRefresh: Boolean,
    private val preExistingLocations: List<Location2>,
    private val allowEmpty: Boolean
) {

    suspend fun load() {
        // Coordinates are null when no device location is given, and the limit of 10 must match
        // the page size checked for isLastPage below.
        val response = viewModel.networkRepository.updateFilters(
            active = null,
            latitude = latLng?.latitude,
            longitude = latLng?.longitude,
            page = page,
            limit = 10,
            query = query,
            siteAccount = true,
            authorizedForService = true,
            maxDistance = true,
            forceRefresh = forceRefresh
        )

        if (response is EnvoyResponse.Success) {
            // Earlier pages go first, so new results land after the locations already loaded.
            val mergedList = mutableListOf<Location2>().apply {
                addAll(preExistingLocations)
            }

            val responseData = response.requiredResponse as LocationsData
            val locations = ResponseMapper.mapResponses(responseData.locations)
            // A page shorter than the limit ends the list: 7 results mark the end, while exactly
            // 10 leave more pages to fetch.
            val isLastPage = locations.isEmpty() || locations.size < 10

            mergedList.addAll(locations)

            // An empty merged list is reported as no location only when allowEmpty is false;
            // otherwise it is shown as a loaded, empty list.
            if (mergedList.isEmpty() && !allowEmpty) {
                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = HomeUiState.NO_LOCATION,
                    error = StateError(
                        titleResId = R.string.no_location_title,
                        messageResId = R.string.no_location_message
                    )
                )
            } else {
                // filteredLocationList is cleared on every successful load.
                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = HomeUiState.LOCATIONS_LOADED,
                    locationList = mergedList,
                    query = query,
                    currentPage = page,
                    filteredLocationList = emptyList(),
                    isEndOfList = isLastPage
                )
            }
        } else if (response is EnvoyResponse.ErrorResponse) {
            viewModel.showError(
                StateError(
                    titleResId = R.string.common_error_retry_error,
                    messageResId = R.string.error_not_wifi_title,
                    action = RetryClickListener(
                        viewModel = viewModel,
                        existingLocations = preExistingLocations,
                        query = query,
                        page = page
                    )
                )
            )
        } else if (response is EnvoyResponse.NetworkError) {
            viewModel.showError(
                ErrorStateFactory.networkError(
                    RetryClickListener(
                        viewModel = viewModel,
                        existingLocations = preExistingLocations,
                        query = query,
                        page = page
                    )
                )
            )
        }
    }
}
