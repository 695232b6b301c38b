package mapsearch

import api.repository.ResponseMapper
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.card.StateError
import app.core4.requireValue
import app.graphql.MapSearchQuery
import app.mapsearch.EmployeeSearchEvent
import app.mapsearch.EmployeeSearchState
import app.mapsearch.FeatureSearchEvent
import app.mapsearch.FeatureSearchState
import app.mapsearch.MapSearchState
import app.schema.RoomCalendarEventsFilterInput
import com.apollographql.apollo3.api.Optional
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/** How long the server may search before it answers with what it has. */
private const val SEARCH_TIMEOUT_MILLIS = 30000

/**
 * The last step of MapSearchViewModel's two search pipelines: searches the map for [query] in the
 * state's location and interval and emits the state with the results. [type] 0 searches
 * employees (the results half), any other value map features (the suggestions half). A failed
 * search emits the state with a generic error; without a location nothing is emitted.
 */
fun SearchStateFlow(viewModel: MapSearchViewModel, query: String, type: Int): Flow<MapSearchState> = flow {
    val state = viewModel.state.requireValue()
    val locationId = state.locationId
    if (locationId == null) {
        Timber.e(if (type == 0) "No locationId provided when loading scheduled employees." else "No locationId provided when loading features.")
        return@flow
    }
    val startDate = state.interval.date
    // Room calendar events are asked for the 24 hours from the start.
    val calendar = Calendar.getInstance()
    calendar.time = startDate
    calendar.add(Calendar.DAY_OF_WEEK, 1)
    val searchEmployees = type == 0
    val call = RequestWrapper(
        viewModel.networkRepository.client,
        MapSearchQuery(
            query,
            locationId,
            startDate,
            state.interval.endDate,
            Optional.Present(SEARCH_TIMEOUT_MILLIS),
            Optional.Present(searchEmployees),
            Optional.Present(!searchEmployees),
            RoomCalendarEventsFilterInput(startDate, calendar.time, 3)
        )
    )
    RequestDispatcher.enqueue(call, 3)
    val response = viewModel.networkRepository.execute(call, true)
    // ResponseMapper turns the response into the employee (0) or feature (1) results.
    var mapped: EnvoyResponse<*>? = null
    ResponseMapper(FlowCollector { mapped = it as EnvoyResponse<*> }, if (searchEmployees) 0 else 1).emit(response)
    val current = viewModel.state.requireValue()
    when (val result = mapped) {
        is EnvoyResponse.Success -> emit(
            if (searchEmployees) {
                current.copy(
                    employeeSearchState = EmployeeSearchState(
                        EmployeeSearchEvent.EMPLOYEE_SEARCH_RESULTS_UPDATED,
                        (result.requiredResponse as List<*>).map { it as MapEmployeeSearchResult }
                    )
                )
            } else {
                current.copy(
                    featureSearchState = FeatureSearchState(
                        FeatureSearchEvent.FEATURE_SEARCH_RESULTS_UPDATED,
                        (result.requiredResponse as List<*>).map { it as MapFeatureSearchResult }
                    )
                )
            }
        )
        else -> {
            Timber.e("Map search failed: $result")
            emit(current.withError(StateError(titleResId = R.string.generic_error_title, messageResId = R.string.generic_error_message)))
        }
    }
}
