/*
 * Marks the search as loading with employee results in the searching state and records the new
 * query, carrying the previous employee results over unchanged.
 */
package app.mapsearch

import app.core4.requireValue
import app.mapsearch.EmployeeSearchEvent.EMPLOYEE_SEARCHING
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel

 suspend fun MapSearchViewModel.employeeSearchQueryUpdate(query: String) {
        val state = this.state.requireValue()
        this.state.setValue(
            state.copy(type = SearchUiAction.LOADING,
                employeeSearchState = EmployeeSearchState(
                    type = EMPLOYEE_SEARCHING,
                    searchResults = state.employeeSearchState.searchResults
                ),
                query = query)
        )
    }
