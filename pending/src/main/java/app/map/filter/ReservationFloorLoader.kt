/*
 * Chooses the map floor to open for an employee search and then initialises the filter model with
 * the interval, the employee and the query. It fetches the location's report and tries three
 * choices in order: the floor of the desk whose label matches the query, then the first
 * reservation on a floor the location knows, then the location's first floor. Error responses skip
 * the search and use the first floor.
 */
package app.map.filter

import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse

internal class ReservationFloorLoader(
    private val model: MapFilterViewModel,
    private val interval: Interval,
    private val query: String,
    private val employee: Employee,
) {
    suspend fun run() {
        val networkRepo = model.networkRepository
        // With no current location, error throws before any request.
        val locationId = model.officeLocationManager.currentLocation()?.id
            ?: error("locationId was not found")
        val result = networkRepo.fetchReport(
            locationId = locationId,
            start = interval.date,
            end = interval.endDate,
            extended = false,
        )
        when (result) {
            is EnvoyResponse.Success -> {
                // Only the first registration item is used; its reservations are wrapped lazily as
                // Reservation objects.
                val response = result.requiredResponse.employeeRegistrationPartialDay.items.firstOrNull()
                val reservations = response?.let { registration ->
                    registration.reservations.asSequence().map { Reservation(it) }
                }

                // The label match ignores case, so the query "A12" matches the label "a12"; a
                // missing desk or label never matches.
                var floor = reservations?.firstOrNull { reservation ->
                    reservation.desk?.deskLabel.equals(query, ignoreCase = true)
                }?.desk?.toFloor()

                if (floor == null) {
                    // Each reservation's floor is checked against the location's floors, so a
                    // reservation on a floor the location does not list is skipped.
                    floor = reservations?.firstOrNull { reservation ->
                        reservation.desk?.toFloor() in model.officeLocationManager.floors()
                    }?.desk?.toFloor()
                }

                if (floor == null) {
                    // If the location has no floors, floor stays null and is passed on as null.
                    floor = model.officeLocationManager.floors().firstOrNull()
                }

                // deskId is always null here; the query is handed on as pendingQuery.
                model.initArguments(
                    date = interval,
                    employee = employee,
                    deskId = null,
                    floor = floor,
                    pendingQuery = query,
                )
            }

            is EnvoyResponse.ErrorResponse, is EnvoyResponse.NetworkError -> {
                // ignore the error and init the state with the passed values.
                model.initArguments(
                    date = interval,
                    employee = employee,
                    deskId = null,
                    floor = model.officeLocationManager.floors().firstOrNull(),
                    pendingQuery = query,
                )
            }
            else -> {}
        }
    }
}
