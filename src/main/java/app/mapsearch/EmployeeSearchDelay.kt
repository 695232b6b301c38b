/*
 * Waits 500 ms, then marks the search as loading with employee results in the animating state,
 * carrying the previous results over.
 */
package app.mapsearch

import app.core4.requireValue
import app.mapsearch.EmployeeSearchEvent.EMPLOYEE_SEARCH_ANIMATING
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import kotlinx.coroutines.delay

 suspend fun MapSearchViewModel.employeeSearchDelay() {
        delay(500)
        // The state is read after the delay, so changes made while waiting are kept.
        val state = this.state.requireValue()
        this.state.setValue(
            state.copy(type = SearchUiAction.LOADING,
                employeeSearchState = EmployeeSearchState(
                    type = EMPLOYEE_SEARCH_ANIMATING,
                    searchResults = state.employeeSearchState.searchResults
                ))
        )
    }
