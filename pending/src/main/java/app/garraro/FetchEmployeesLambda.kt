/*
 * Loads one page of up to 100 employees for the current office location, filtered by a search
 * query and starting at an offset, and folds it into the view model's state. The signed-in user is
 * dropped from the page. Entries already in the selected-coworker map are swapped for the newly
 * built models. State then moves to COWORKER_LIST_UPDATED with the list either replaced or
 * extended. Server and network failures are logged and posted as errors, and the list in state is
 * left unchanged.
 */
package app.garraro

import app.core4.requireValue
import app.solrato.StateType
import app.graphql.EmployeeData
import app.models.convert.ErrorStateFactory
import app.card.StateError
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

private suspend fun GarraRoViewModel.fetchEmployeesLambda(query: String,
                                                                    offset: Int,
                                                                    shouldOverride: Boolean) {
    // A missing location ID throws before any request is sent, so the caller gets an exception
    // rather than an error state.
    val locationId: String = officeLocationManager.currentLocationId()
        ?: throw IllegalStateException("No location ID provided for coworker selection.")
    val locationIds = arrayListOf(locationId)

    // The page size of 100 here must match the 100 in the full-page check below, or paging will
    // stop early or never stop.
    when (val response: EnvoyResponse<EmployeeData> = networkRepository.fetchSummary(query =
    query, offset = offset, count = 100, locationIds = locationIds, null)) {
        is EnvoyResponse.Success -> {
            val employees =
                response.requiredResponse.employees

            // Leave out the signed-in user
            val newCoworkers = employees.filterNot legacy@ { employee ->
                val legacyEmployee = Employee(employee)
                // With no current user the lambda returns false, so no employee is filtered out.
                val user = userManager.run {
                    currentUser ?: return@legacy false
                }
                user.employeeId == legacyEmployee.id
            }.map { EmployeeListModel(Employee(it), null) }

            // Ensure selected status updated when employees loaded
            newCoworkers.forEach {
                val selectedEmployees =
                    requireValue(_stateLiveData).selectedCoworkerList

                if (selectedEmployees.isNotEmpty()
                    && selectedEmployees.containsKey(it.employee.id)) {
                    // This writes into the map held by the current state, so selected entries
                    // point at the freshly loaded model; it does not publish a new state by
                    // itself, which happens below.
                    requireValue(_stateLiveData).selectedCoworkerList[it.employee.id] = it
                }
            }

            // A full page means more employees may remain
            val isLazyLoadItemRemaining = employees.size == 100

            // With shouldOverride the list is replaced. Otherwise this page goes after the
            // rows already shown, e.g. 100 old plus 100 new gives 200.
            _stateLiveData.value = if (shouldOverride) {
                requireValue(_stateLiveData).copy(type = StateType.COWORKER_LIST_UPDATED,
                    isLazyLoaderItemRemaining = isLazyLoadItemRemaining,
                    coworkerList = newCoworkers,
                    searchQuery = query,
                    searchOffset = offset)
            } else {
                val state = requireValue(_stateLiveData)
                state.copy(type = StateType.COWORKER_LIST_UPDATED,
                    isLazyLoaderItemRemaining = isLazyLoadItemRemaining,
                    coworkerList = state.coworkerList + newCoworkers,
                    searchQuery = query,
                    searchOffset = offset)
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            // An error response only logs its status code and posts an error, leaving
            // coworkerList, searchQuery and searchOffset as they were.
            Timber.e("Failed to retrieve employees due to server error: ${response.statusCode}")
            postError(StateError(2132017908, 2132017754))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to retrieve employees due to network error.")
            // A network failure posts the factory's network error state in place of the
            // server-error StateError.
            postError(ErrorStateFactory.networkError(null))
        }
    }
}
