/*
 * Loads the active employee's desk reservation for the interval and moves the map filter state to
 * that desk. If the desk is on the active floor, the current floor is kept; otherwise the state
 * switches to the desk's floor. A missing desk or a server error posts a desk-not-found error
 * through applyFilter, and a network failure posts a network error. The model's state must already
 * hold a value with an active employee.
 */
package app.map.filter

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse

internal class LoadDeskStatus(
    private val model: MapFilterViewModel,
    private val interval: Interval,
) {
    suspend fun run() {
        val employeeDeskRepository = model.networkRepository

        val startDate = interval.start
        val endDate = interval.endDate
        // With no active employee, error throws IllegalStateException and no request is sent.
        val employee = model.getState().requireValue().activeEmployee
            ?: error("${Employee::class.java.simpleName} is not found.")
        // A null location id from officeLocationManager also throws before the request goes out.
        val result = employeeDeskRepository.fetchDateRange(
            startDate = startDate,
            endDate = endDate,
            employeeId = employee.id.toString(),
            locationId = model.officeLocationManager.locationId()
                ?: error("${String::class.java.simpleName} is not found."),
        )
        when (result) {
            is EnvoyResponse.Success -> {

                // Only the first employee desk item is read; an empty list gives null and leads to
                // the desk-not-found branch below.
                val response = result.requiredResponse.employeeDesks.items.firstOrNull()
                val desk = response?.let { Reservation(it.reservationFragment).desk }

                if (desk != null) {
                    // Kind 0 keeps the current floor through withEmployee; kind 1 also sets
                    // activeFloor to the desk's floor, as handled in DeskFloorUpdate.
                    val fetchedDeskData = if (desk.toFloor() == model.getState().requireValue().activeFloor) {
                        DeskFloorUpdate(
                            employee = model.getState().requireValue().activeEmployee,
                            desk = desk,
                            kind = 0,
                        )
                    } else {
                        // get the desk floor and id as current.
                        DeskFloorUpdate(
                            employee = model.getState().requireValue().activeEmployee,
                            desk = desk,
                            kind = 1,
                        )
                    }
                    // The update is applied to the state as read at this point, after the request
                    // finished, not to the value read before it.
                    model.getState().value = fetchedDeskData(model.getState().requireValue())
                } else { // desk is not found for the employee.
                    // The employee's name is the message argument, so activeEmployee is checked
                    // again on the freshly read state.
                    model.applyFilter(
                        StateError(
                            titleResId = R.string.filter_desk_not_found_title,
                            messageResId = R.string.filter_desk_not_found_message,
                            argument = (model.getState().requireValue().activeEmployee
                                ?: error("${Employee::class.java.simpleName} is not found.")).name,
                        )
                    )
                }
            }

            is EnvoyResponse.ErrorResponse -> {
                model.applyFilter(
                    StateError(
                        titleResId = R.string.filter_desk_not_found_title,
                        messageResId = R.string.filter_desk_not_found_message,
                        argument = (model.getState().requireValue().activeEmployee
                            ?: error("${Employee::class.java.simpleName} is not found.")).name,
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                // Response kinds other than these three fall to the empty else branch and leave
                // the state unchanged.
                model.applyFilter(ErrorStateFactory.networkError(null))
            }

            else -> {}
        }
    }
}
