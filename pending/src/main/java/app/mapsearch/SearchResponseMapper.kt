/*
 * Turns streams of employee or feature search responses into streams of MapSearchState for the
 * view model to emit, one state per response. For each response, the matching suggestion job on
 * the view model is cancelled first. The view model's current state is then read and either copied
 * with the new results or given an error. The feature path also ends or discards the initial-load
 * trace, so its timing reaches analytics only on success.
 */
package app.mapsearch

import app.card.StateError
import app.core4.requireValue
import app.mapsearch.EmployeeSearchEvent.EMPLOYEE_SEARCH_RESULTS_UPDATED
import app.mapsearch.FeatureSearchEvent.FEATURE_SEARCH_RESULTS_UPDATED
import app.models.convert.networkError
import app.util2.logTraceEvent
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import tracing.TraceClient

/**
 * Maps search responses to MapSearchState objects, which are emitted
 * in order to update the view.
 */
internal object SearchResponseMapper {
    /**
     * The employee suggestion job, if any, is cancelled once per emitted response, whatever its
     * kind, before the state is built.
     */
    fun mapEmployeeResults(
        responses: Flow<EnvoyResponse<List<MapEmployee>>>, parent: MapSearchViewModel
    ): Flow<MapSearchState> = responses.map { item ->
        parent.employeeSuggestionJob?.cancel()
        when (item) {
            is EnvoyResponse.Success -> {
                val employees = item.requiredResponse

                // The state is read from the view model when each response arrives, so fields
                // changed since the flow started are kept and only employeeSearchState is
                // replaced.
                parent.state.requireValue().copy(
                    employeeSearchState = EmployeeSearchState(EMPLOYEE_SEARCH_RESULTS_UPDATED, employees)
                )
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to retrieve employees due to server error: ${item.statusCode}")
                // A server error keeps the current state and attaches a generic title and message;
                // the status code goes only to the log.
                parent.state.requireValue()
                    .withError(
                        StateError(
                            titleResId = R.string.generic_error_title,
                            messageResId = R.string.generic_error_message
                        )
                    )
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to retrieve employees due to network error.")
                // A network failure uses the shared networkError helper with a null argument
                // instead of a generic StateError.
                parent.state.requireValue().withError(networkError(null))
            }
        }
    }

    /**
     * This follows the same pattern as mapEmployeeResults but for features, and it cancels
     * suggestionJob rather than employeeSuggestionJob.
     */
    fun mapFeatureResults(
        responses: Flow<EnvoyResponse<List<MapFeature>>>, parent: MapSearchViewModel
    ): Flow<MapSearchState> = responses.map { item ->
        parent.suggestionJob?.cancel()
        when (item) {
            is EnvoyResponse.Success -> {
                val features = item.requiredResponse
                // When endTrace returns null nothing is logged; otherwise its result is passed to
                // parent.analytics.logTraceEvent.
                TraceClient.endTrace("Load Time - Map Screen Search Initial Load")?.let(parent.analytics::logTraceEvent)

                parent.state.requireValue().copy(
                    featureSearchState = FeatureSearchState(FEATURE_SEARCH_RESULTS_UPDATED, features)
                )
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to retrieve features due to server error: ${item.statusCode}")
                // On a server error the initial-load trace is removed from activeTraces without
                // being ended, so no timing is logged for it; the network-error branch does not
                // touch the trace.
                TraceClient.activeTraces.remove("Load Time - Map Screen Search Initial Load")
                parent.state.requireValue()
                    .withError(
                        StateError(
                            titleResId = R.string.generic_error_title,
                            messageResId = R.string.generic_error_message
                        )
                    )
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to retrieve features due to network error.")
                parent.state.requireValue().withError(networkError(null))
            }
        }
    }
}
