/*
 * Loads the connected properties for a list of location ids from the network and writes the
 * outcome into the view model's uiState. Only the first location in the response is read. A
 * non-empty property list and an absent or empty one lead to different state kinds. Server and
 * network errors are logged and posted to the view model as error states, each built with a
 * PassViewClickLambda of type 3 or 4 respectively.
 */
package app.home.passview

import app.graphql.ConnectedProperty
import app.graphql.ConnectedPropertiesQuery
import app.graphql.LocationsData
import app.models.convert.ErrorStateFactory
import app.models.parcelable.Property
import app.graphql.Location6
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.core4.requireValue
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun connectedPropertiesLoader(
    viewModel: PassViewViewModel,
    locationIds: List<String>
) {
    val repository = viewModel.networkRepository
    val request = repository.client.query(ConnectedPropertiesQuery(locationIds))
    // NetworkOnly makes the query skip the normalized cache, so stale cached properties are never
    // shown.
    request.fetchPolicy(FetchPolicy.NetworkOnly)
    when (
        val response = repository.request(request, true)
    ) {
        is EnvoyResponse.Success -> {
            // A success without data throws instead of posting an error state.
            val requiredResponse = response.requiredResponse
                ?: throw IllegalStateException("${LocationsData::class.java} is not found.")
            (requiredResponse.locations as List<Location6>)
                .firstOrNull()
                ?.connectedProperties
                ?.map { Property((it as ConnectedProperty).propertyFragment) }
                .orEmpty()
                .let {
                    // requireValue reads the current state, and only type and the list are
                    // replaced. For example, two properties give CONNECTED_PROPERTIES_LOADED
                    // holding both. No locations, a null connectedProperties list or an empty list
                    // all give NO_CONNECTED_PROPERTIES.
                    val uiState = viewModel.uiState
                    // Non-empty results update the state with the properties, otherwise it is cleared
                    uiState.value = (
                        if (it.isNotEmpty()) {
                            { state: PassViewState -> state.copy(type = ReportKind.CONNECTED_PROPERTIES_LOADED, connectedPropertyList = it) }
                        } else {
                            { state: PassViewState -> state.copy(type = ReportKind.NO_CONNECTED_PROPERTIES, connectedPropertyList = emptyList()) }
                        }
                        ).invoke(requireValue(uiState))
                }
        }
        is EnvoyResponse.ErrorResponse -> {
            "Failed to load connected properties due to server error: ${response.errorList?.firstOrNull()}"
                .let {
                    // Only the first server error is logged, and a null error list is logged as
                    // "null".
                    Timber.e(it)
                }

            viewModel.postError(ErrorStateFactory.genericError(PassViewClickLambda(viewModel, 3)))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load connected properties due to network error.")
            // A network failure uses a different error factory and lambda type than a server
            // error.
            viewModel.postError(ErrorStateFactory.networkError(PassViewClickLambda(viewModel, 4)))
        }
    }
}
