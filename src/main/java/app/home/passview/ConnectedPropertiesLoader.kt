package app.home.passview

import app.booking.BookRoomCall
import app.graphql.ConnectedPropertiesQuery
import app.graphql.LocationsData
import app.models.convert.errorStateFactory
import app.models.parcelable.Property
import app.network.RequestWrapper
import app.network.options.applyRequestOptions
import app.core4.requireValue
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Loads the properties connected to the given locations and writes them into the view model's
 * state. Server and network failures are logged and posted as errors, and never touch the state.
 */
suspend fun connectedPropertiesLoader(
    viewModel: PassViewViewModel,
    locationIds: List<String>
) {
    val repository = viewModel.networkRepository
    val request = RequestWrapper(repository.client, ConnectedPropertiesQuery(locationIds))
    applyRequestOptions(request, 5)
    when (
        val response = repository.execute(request, true)
    ) {
        is EnvoyResponse.Success -> {
            // A success that carries no response body throws instead of being treated as an empty
            // result.
            val requiredResponse = response.requiredResponse
                ?: throw IllegalStateException("${LocationsData::class.java} is not found.")
            (requiredResponse as LocationsData)
                .locations.firstOrNull()
                ?.connectedProperties
                ?.map { Property(it.propertyFragment) }
                .orEmpty()
                .let {
                    // Only the first returned location is used. No location, or no connected
                    // properties, gives an empty list and so the empty update.
                    val uiState = viewModel.uiState
                    // Non-empty results update the state with the properties, otherwise it is cleared
                    uiState.value = (
                        if (it.isNotEmpty()) {
                            BookRoomCall(it, 1)
                        } else {
                            EmptyPropertiesUpdate.instance
                        }
                        ).invoke(requireValue(uiState))
                }
        }
        is EnvoyResponse.ErrorResponse -> {
            "Failed to load connected properties due to server error: ${response.errorList?.firstOrNull()}"
                .let {
                    Timber.e(it)
                }

            // Server and network failures post callbacks with different identifiers, so the error
            // state can tell them apart.
            viewModel.postError(errorStateFactory(PassViewCallback(viewModel, 3)))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load connected properties due to network error.")
            viewModel.postError(errorStateFactory(PassViewCallback(viewModel, 4)))
        }
    }
}
