/*
 * Loads the scheduled dates of the employee in the UI state, groups them by date, and builds one
 * EmployeeDetailDate per date from its schedule entries, desk reservations, location names and
 * location intervals. The resulting list replaces the state with type EMPLOYEE_SCHEDULE. Intervals
 * are looked up only when the feature config reports an open access building. Error and
 * network-error responses show an error whose retry sends LoadEmployeeDetailEvent; any other
 * response type leaves the state unchanged.
 */
package employeedetail

import app.core4.requireValue
import app.graphql.DeskReservation
import app.graphql.ScheduleDatesForEmployeeQuery
import app.graphql.ScheduledDatesForEmployee
import app.models.convert.ErrorStateFactory
import app.models.convert.getLocationId
import app.network.QueryCall
import app.request.setFetchMode
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class LoadEmployeeScheduleAction(private val viewModel: EmployeeDetailViewModel) {

    suspend fun invoke() {

        // Query for the employee from state.
        val uiState = viewModel.uiState.requireValue()
        // A missing employee throws before any network call is made.
        val employee = uiState.employee ?: throw IllegalStateException(
            "${Employee::class.java} is not found."
        )

        // Get details from the employee query.
        val employeeId: String = employee.id.toString()
        val networkRepository = viewModel.networkRepository
        val call = QueryCall(networkRepository.client, ScheduleDatesForEmployeeQuery(employeeId))
        setFetchMode(call, 3)
        val response = networkRepository.execute(call, true)

        if (response is EnvoyResponse.Success) {
            // Read once and used below as the name for any location id that matches no entry of
            // the date.
            val primaryLocationName = viewModel.getLocationName()

            // Group the employee's schedule dates by date.
            val employeeDates = response.requiredResponse.scheduledDatesForEmployee
                .filterIsInstance<ScheduledDatesForEmployee>().groupBy { it.date }

            // Build a list of date entries for the employee.
            val employeeDetailDates: MutableList<EmployeeDetailDate> = mutableListOf()
            employeeDates.forEach { employeeDate ->
                val date = employeeDate.key
                val scheduleDates = employeeDate.value.map { ScheduleDate(it) }

                // Desk reservations from every entry of the same date are gathered into one list.
                val reservations: MutableList<DeskReservation> = mutableListOf()
                employeeDate.value.forEach {
                    reservations.addAll(it.deskReservations.filterIsInstance<DeskReservation>())
                }

                // Check to add reservations to list.
                val reservationsList = reservations.map { Reservation(it.reservationFragment) }

                // Format locations for name and interval usage.
                val locationIds: List<String?> =
                    scheduleDates.map { it.getLocationId() }

                val locationNames: Map<String?, String?> =
                    if (reservationsList.isEmpty()) {
                        // With no reservations the map has a single null key; first() cannot fail
                        // because every group has at least one entry.
                        mapOf(null to employeeDate.value.first().location.locationName)
                    } else {
                        // Each location id maps to the name on the first entry with that id, or to
                        // the primary name when none matches; repeated ids collapse into one key.
                        locationIds.associateWith { locationId ->
                            employeeDate.value
                                .find { it.location.locationId == locationId }
                                ?.location
                                ?.locationName ?: primaryLocationName
                        }
                    }

                // Keeps location ids in schedule order; a repeated id is computed again and
                // overwrites its own key.
                val employeeDetailLocationsAndIntervals: LinkedHashMap<String?, Interval?> =
                    LinkedHashMap()

                locationIds
                    .forEach {
                        // The interval is null when the location id is null or the building is not
                        // open access.
                        val interval = if (it != null) {
                            if (viewModel.featureConfigManager.isOpenAccessBuilding()) {
                                viewModel.deskLocator.getWorkplaceInterval(it, date)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        employeeDetailLocationsAndIntervals[it] = interval
                    }

                // The casts succeed only while these lists are ArrayList instances at runtime.
                employeeDetailDates.add(
                    EmployeeDetailDate(
                        date,
                        scheduleDates as ArrayList<ScheduleDate>,
                        reservationsList as ArrayList<Reservation>,
                        locationNames,
                        employeeDetailLocationsAndIntervals
                    )
                )
            }

            // Update the state to show the employee's schedules.
            viewModel.uiState.value = viewModel.uiState.requireValue().copy(
                type = EmployeeDetailStateType.EMPLOYEE_SCHEDULE,
                employeeDetailDates = employeeDetailDates
            )

        } else if (response is EnvoyResponse.ErrorResponse) {

            viewModel.showError(
                ErrorStateFactory.genericError {
                    // Retry sends LoadEmployeeDetailEvent, not an event specific to the schedule.
                    viewModel.handleAction(LoadEmployeeDetailEvent)
                }
            )
            Timber.e("Failed to load employee schedule for employee: ${employee.id}")

        } else if (response is EnvoyResponse.NetworkError) {

            viewModel.showError(
                ErrorStateFactory.networkError {
                    viewModel.handleAction(LoadEmployeeDetailEvent)
                }
            )
            Timber.e("Failed to load employee schedule due to network error.")
        }
    }
}
