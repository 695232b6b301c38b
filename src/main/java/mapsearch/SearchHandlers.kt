package mapsearch

import app.core4.requireValue
import app.mapsearch.EmployeeSearchEvent
import app.mapsearch.EmployeeSearchState
import app.mapsearch.FeatureSearchEvent
import app.mapsearch.FeatureSearchState
import app.mapsearch.SearchUiAction
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import kotlinx.coroutines.delay

/*
 * Steps of MapSearchViewModel's two search pipelines, run for each debounced query: the results
 * pipeline searches employees, the suggestions pipeline map features. Each first marks its half
 * as searching (keeping the earlier results on screen), then, if the search is still running
 * half a second later, as animating.
 */

/** Employee half: searching, with the new query stored. */
fun ResultsQueryHandler(viewModel: MapSearchViewModel, query: String) {
    val state = viewModel.state.requireValue()
    viewModel.state.value = state.copy(
        type = SearchUiAction.LOADING,
        employeeSearchState = EmployeeSearchState(
            EmployeeSearchEvent.EMPLOYEE_SEARCHING,
            state.employeeSearchState.searchResults
        ),
        query = query
    )
}

/** Employee half: animating once the search has run for 500 ms. */
suspend fun ResultsStateHandler(viewModel: MapSearchViewModel, query: String) {
    delay(500)
    val state = viewModel.state.requireValue()
    viewModel.state.value = state.copy(
        type = SearchUiAction.LOADING,
        employeeSearchState = EmployeeSearchState(
            EmployeeSearchEvent.EMPLOYEE_SEARCH_ANIMATING,
            state.employeeSearchState.searchResults
        )
    )
}

/** Feature half: searching, with the new query stored. */
fun SuggestionsQueryHandler(viewModel: MapSearchViewModel, query: String) {
    val state = viewModel.state.requireValue()
    viewModel.state.value = state.copy(
        type = SearchUiAction.LOADING,
        featureSearchState = FeatureSearchState(
            FeatureSearchEvent.FEATURE_SEARCHING,
            state.featureSearchState.searchResults
        ),
        query = query
    )
}

/** Feature half: animating once the search has run for 500 ms. */
suspend fun SuggestionsStateHandler(viewModel: MapSearchViewModel, query: String) {
    delay(500)
    val state = viewModel.state.requireValue()
    viewModel.state.value = state.copy(
        type = SearchUiAction.LOADING,
        featureSearchState = FeatureSearchState(
            FeatureSearchEvent.FEATURE_SEARCH_ANIMATING,
            state.featureSearchState.searchResults
        )
    )
}
