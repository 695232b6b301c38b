/*
 * Loads one employee's desk reservations for the view model's selected date, then opens that
 * employee's screen. The location comes from the view model's location manager and the date range
 * from an Interval built on the selected date. Every response branch ends in navigateToEmployee,
 * so the screen opens even when the fetch fails.
 */
package app.schedule.invite

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

class EmployeeDeskLoader(
    private val viewModel: ScheduledInviteComponentViewModel,
    private val employeeListModel: EmployeeListModel,
) {

    suspend operator fun invoke() {
        // A missing location stops the load with an exception, before any request or navigation.
        val locationId = viewModel.officeLocationManager.locationId
            ?: throw IllegalStateException("No location ID available when attempting to load employee desk.")
        val interval = Interval(viewModel.selectedDate)
        when (val response = viewModel.networkRepository.fetchDateRange(
            dateFrom = interval.start,
            dateTo = interval.endDate,
            employeeId = employeeListModel.employee.id.toString(),
            locationId = locationId
        )
        ) {
            is EnvoyResponse.Success -> {
                val fragments = response.requiredResponse.employeeDesks.desks
                // Each fragment becomes a Reservation, and the list goes to activeSorted with the
                // moment of this call as the reference time.
                val desks = Reservation.activeSorted(fragments.map { fragment ->
                    Reservation(fragment.reservationFragment)
                }, Date())
                viewModel.navigateToEmployee(employeeListModel, desks)
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to fetch desk due to server error: ${response.statusCode}.")
                // Server and network failures are only logged; the employee screen still opens,
                // with no desks.
                viewModel.navigateToEmployee(employeeListModel, desks = emptyList())
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to fetch desk due to unavailable network.")
                viewModel.navigateToEmployee(employeeListModel, desks = emptyList())
            }
        }
    }
}
