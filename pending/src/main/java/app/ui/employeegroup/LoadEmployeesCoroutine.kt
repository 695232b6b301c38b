/*
 * Loads one page of employees in a workplace group for the current office location and merges them
 * into the view model's UI state. It reads the page number and search text from uiState and
 * requests up to 50 employees. On success page 1 replaces the list, later pages append, and
 * hasMorePages is set only when a full page came back. Failures show an error whose retry action
 * reruns loadEmployees through OnClickCallback. The query argument only reaches those retry
 * callbacks, since the request uses state.searchQuery.
 */
package app.ui.employeegroup

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.util2.singletonList2
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse

suspend fun EmployeeGroupDetailViewModel.loadEmployeesCoroutine(
    groupId: String,
    query: String,
) {
    val state = uiState.requireValue()
    val page = uiState.requireValue().page
    // Throws IllegalStateException with this message before any network call when no location is
    // selected.
    val locationId =
        checkNotNull(officeLocationManager.currentLocationId()) {
            "No location ID found when loading group employee list."
        }
    // Page size 50 here must match the full-page check that sets hasMorePages below.
    val response =
        networkRepository.fetchSummary(
            state.searchQuery,
            page,
            50,
            singletonList2(locationId),
            singletonList2(groupId),
        )

    when (response) {
        is EnvoyResponse.Success -> {
            // State is read again after the suspending fetch, so changes made while waiting are
            // kept in the copy.
            val responseState = uiState.requireValue()
            val newEmployees = response.requiredResponse.employees
            val existingEmployees = responseState.employeeList

            // Start from the section letter of the last employee already in the list.
            val pageStartingLetter =
                existingEmployees.lastOrNull()?.employee?.firstLetter() ?: " "

            // Track the section letter while mapping the new employees.
            var prevLetter = pageStartingLetter
            val newModels =
                newEmployees.map { employeeData ->
                    val employee = Employee(employeeData)
                    val currLetter = employee.firstLetter()

                    if (currLetter != prevLetter && !employee.favorite) {
                        prevLetter = currLetter
                    }

                    // add the employee model
                    EmployeeListModel(employee, null)
                }

            // An empty page keeps the current list and stops paging, e.g. page 3 returning nothing
            // sets hasMorePages to false.
            if (newModels.isEmpty()) {
                uiState.value =
                    responseState.copy(
                        type = SelectionKind.EMPLOYEES_LOADED,
                        employeeList = existingEmployees,
                        isLoadingMore = false,
                        hasMorePages = false,
                    )
            } else {
                // Page 1 replaces the list; later pages put new models after existing ones, e.g.
                // existing [A, B] and page 2 returning [C] give [A, B, C].
                val finalList =
                    if (page != 1) {
                        existingEmployees + newModels
                    } else {
                        newModels
                    }

                // A page of 49 ends paging; a page of exactly 50 allows one more request, which
                // may come back empty and end it there.
                uiState.value =
                    responseState.copy(
                        type = SelectionKind.EMPLOYEES_LOADED,
                        employeeList = finalList,
                        isLoadingMore = false,
                        hasMorePages = newModels.size == 50,
                    )
            }
        }

        is EnvoyResponse.ErrorResponse -> {
            // Both retry kinds call loadEmployees again with the same group id and query.
            showError(
                StateError(
                    titleResId = R.string.generic_error_title,
                    messageResId = R.string.generic_error_msg,
                    action = OnClickCallback(this, groupId, query, 0),
                ),
            )
        }

        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(OnClickCallback(this, groupId, query, 1)))
        }
    }
}
