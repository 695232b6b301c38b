/*
 * Loads the locations of the employee held in the detail view model's UI state and writes them
 * back into that state as one comma-joined string. It runs a query, picks the result employee
 * whose id matches, and uses the office location manager's names when that employee lists no
 * locations. Error and network-error responses show an error whose retry re-sends
 * LoadEmployeeLocationsEvent. A local flag tracks whether an outcome was handled, and a generic
 * error is shown when it was not.
 */
package employeedetail

import app.core4.requireValue
import app.graphql.EmployeeLocationQuery
import app.graphql.Employee4
import app.graphql.Location7
import app.models.convert.ErrorStateFactory
import app.network.QueryCall
import app.request.setFetchMode
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class LoadEmployeeLocationsAction(private val detailViewModel: EmployeeDetailViewModel) {

    suspend fun invoke() {
        // Stays false only when state has no employee or a successful result holds no matching
        // employee; every other handled branch sets it true.
        var employeeLocationsAvailable = false

        // Query for the employee from state.
        val detailUiState = detailViewModel.uiState.requireValue()
        detailUiState.employee?.let { employee ->

            // Get details from the employee query.
            val employeeId: String = employee.name ?: ""
            val networkRepository = detailViewModel.networkRepository
            val call = QueryCall(networkRepository.client, EmployeeLocationQuery(employeeId))
            setFetchMode(call, 1)
            val response = networkRepository.request(call, true)

            if (response is EnvoyResponse.Success) {

                // Find the specific employee in the query result.
                val employeeDetails = response.requiredResponse.employees.filterIsInstance<Employee4>().firstOrNull {
                    // If no Employee4 in the result has this id, employeeDetails is null and the
                    // flag stays false.
                    it.id == employee.id
                }

                employeeDetails?.let {

                    // Employees can have multiple locations or default to the the office location.
                    employeeLocationsAvailable = true
                    // Example: locations "A" and "B" become "A, B"; an empty list falls back to
                    // all office location names.
                    val employeeLocations: List<String> =
                        if (employeeDetails.locations.isNotEmpty()) {
                            employeeDetails.locations.filterIsInstance<Location7>().map { location ->
                                location.name
                            }
                        } else {
                            detailViewModel.officeLocationManager.availableLocations
                                .map { it.name }
                        }
                    // Join multiple locations into a single string for presentation.
                    val employeeLocationsString =
                        employeeLocations.joinToString(", ") { it }

                    // Update the state to show the employee's locations.
                    detailViewModel.uiState.value = detailViewModel.uiState.requireValue().copy(
                        type = EmployeeDetailStateType.EMPLOYEE_LOCATION,
                        employee = employee,
                        employeeLocations = employeeLocationsString
                    )
                }

            } else if (response is EnvoyResponse.ErrorResponse) {

                detailViewModel.showError(
                    ErrorStateFactory.genericError {
                        // Retrying re-sends the same event, which runs this whole load again.
                        detailViewModel.handleAction(LoadEmployeeLocationsEvent)
                    }
                )
                Timber.e("Failed to load employee locations for employee: ${employee.id}")
                // Marks the outcome as handled so the fallback error below does not add a second
                // error.
                employeeLocationsAvailable = true

            } else if (response is EnvoyResponse.NetworkError) {

                detailViewModel.showError(
                    ErrorStateFactory.networkError {
                        detailViewModel.handleAction(LoadEmployeeLocationsEvent)
                    }
                )
                Timber.e("Failed to load employee locations due to network error.")
                employeeLocationsAvailable = true
            } else {
                // Any other response type throws.
                throw NoWhenBranchMatchedException()
            }
        }

        // Handle the case where the employee is not available.
        if (!employeeLocationsAvailable) {
            detailViewModel.showError(
                ErrorStateFactory.genericError {
                    detailViewModel.handleAction(LoadEmployeeLocationsEvent)
                }
            )
            Timber.e("Failed to load employee locations due to unavailable employee.")
        }
    }
}
