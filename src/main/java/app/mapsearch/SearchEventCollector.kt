/*
 * Applies values from the map search flows to a MapSearchViewModel's state, with id choosing how
 * each value is read. Id 0 treats values as MapSearchIntent and handles clearing, initialization,
 * text changes and result taps. Any other id casts the value to a MapSearchState and sets it
 * directly. State writes use LiveData.value, so emit has to run on the main thread.
 */
package app.mapsearch

import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import com.mireno.data.legacy.models.maps.MapEmployeeSearchResult
import com.mireno.data.legacy.models.maps.MapFeatureSearchResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The id is fixed for each collector. A value whose type doesn't match its id's cast throws
 * ClassCastException out of emit, which ends the collect call that is feeding it.
 */
class SearchEventCollector(val viewModel: MapSearchViewModel,
                           val id: Int
) : FlowCollector<Any> {


    /** Keep our view model's state up to date. */
    override suspend fun emit(value: Any) {

        when(id) {

            0 -> {

                // Any value that is not a MapSearchIntent fails this cast and throws.
                val dependency = value as MapSearchIntent

                when (dependency) {

                    is ClearSearchIntent -> {
                        // Update the view model state.
                        viewModel.state.value = viewModel.state.requireValue().copy(type = SearchUiAction.BACK_BUTTON)
                    }

                    is InitMapSearchModeIntent -> {

                        // The location comes from the office location manager, not from the
                        // intent. If there is no active location, this throws out of emit and
                        // stops the collection.
                        val locationId =
                                viewModel.officeLocationManager.findActiveLocation()?.id
                                        ?: throw IllegalStateException("No location ID provided when initializing map search.")

                        val time = dependency.interval

                        // The state is set at once, so a read right after sees the new state.
                        val state = viewModel.state.requireValue()

                        // Update the view model state.
                        viewModel.state.value = (
                                state.copy(
                                        type = SearchUiAction.INIT_MAP_SEARCH_ARGUMENTS,
                                        interval = time,
                                        locationId = locationId,
                                        query = dependency.defaultQuery ?: state.query
                                )
                        )
                    }

                    is SearchTextChangedIntent -> viewModel.queryFlow.tryEmit(dependency.text)

                    is SelectSearchResultIntent -> {
                        // Only feature and employee results are handled. Any other result type
                        // matches no branch and changes nothing.
                        val selectedResult = dependency.searchResult

                        // User taps on a search result.
                        when(selectedResult) {

                            // User selected a specific feature.
                            is MapFeatureSearchResult -> {

                                // Analytics
                                viewModel.analytics.trackMapSearchResultTapped(selectedResult.feature.type.name)

                                // Make sure we can find the desired floor.
                                val floor = viewModel.officeLocationManager.floorsWithPlans.find { it.id == selectedResult.floorId }
                                // If the result's floor is not among the floors with plans, the
                                // state is left as it was and only a message is shown.
                                if (floor == null) {
                                    // Tell the user.
                                    viewModel.showTitle(R.string.unable_load_floor)
                                } else {
                                    // Update the view model state.
                                    viewModel.state.value = viewModel.state.requireValue().copy(
                                            type = SearchUiAction.SEARCH_RESULT_SELECTED,
                                            selectedEmployee = null,
                                            selectedFloorId = selectedResult.floorId,
                                            selectedFeature = selectedResult.feature
                                    )
                                }
                            }

                            // User selected an employee.
                            is MapEmployeeSearchResult -> {

                                // Analytics
                                viewModel.analytics.trackMapSearchResultTapped("EMPLOYEE")

                                val employeeId = selectedResult.employee

                                // This snapshot is the receiver of the lookup launched below, so
                                // the lookup sees the state as it is now.
                                val state = viewModel.state.requireValue()
                                // Make sure we have a location ID.
                                val locationId = state.locationId

                                if (locationId == null) {
                                    Timber.e("No location ID provided while attempting to load employee desk.")
                                    viewModel.showTitle(R.string.search_event_collector_title)
                                    // Leaves emit for this value only. Later values from the flow
                                    // are still handled.
                                    return
                                }

                                // The lookup runs in a new coroutine in viewModelScope, so emit
                                // returns without waiting and the next value can be handled while
                                // the lookup is still running.
                                viewModel.viewModelScope.launch {
                                    state.employeeFeatureLookup(viewModel, employeeId, locationId)
                                }
                            }
                        }
                    }
                }
            }

            else -> {

                /*
                Updating our search state.
                 */

                val searchState = value as MapSearchState

                // The result of this call is unused. The incoming state then replaces the whole
                // current state, selection and error included, rather than being merged into it.
                viewModel.state.requireValue()
                viewModel.state.value = searchState
            }
        }
    }
}
