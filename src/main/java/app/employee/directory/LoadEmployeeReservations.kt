/*
 * Loads another employee's desk reservations over a date range at the current office location and
 * publishes them into the sheet state. It posts a loading status and fetches via fetchDateRange,
 * then wraps each result in a Reservation. Outside list mode it narrows and orders the
 * reservations against the sheet date. Success reports load times; a server or network failure
 * leaves an empty reservation list and clears the timers.
 */
package app.employee.directory

import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import app.graphql.EmployeeDesksData
import app.graphql.Reservation5
import app.util.messageFor
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import timber.log.Timber

suspend fun loadEmployeeReservations(
        viewModel: EmployeeSelectedViewModel,
        startDate: Date,
        endDate: Date,
        employee: Employee
    ) {
        // The query-time analytics event is only tracked in map mode.
        if (viewModel.isMapMode()) {
            AnalyticsTracker.track("Query Time - Employee Sheet Load Reservations", null)
        }

        // postValue lets this run off the main thread, and LiveData applies the value later.
        viewModel.uiState.postValue(
            viewModel.uiState.requireValue().copy(
                type = EmployeeSheetStatus.LOADING_RESERVATIONS
            )
        )

        val employeeId = employee.id.toString()
        // With no current location this throws before any request is made.
        val locationId = viewModel.officeLocationManager.currentLocationId()
            ?: error(String::class.java.messageFor(" is not found."))
        when (val desksResponse = viewModel.networkRepository.fetchDateRange(
            startDate,
            endDate,
            employeeId,
            locationId
        )) {
            is EnvoyResponse.Success<*> -> {
                // The casts are unchecked; a response of another type throws ClassCastException
                // here.
                val employeeDesks = ((desksResponse.requiredResponse as EmployeeDesksData).employeeDesks.reservations as List<Reservation5>)
                var reservations =
                    employeeDesks.map { Reservation(it.reservationFragment) }

                // In list mode the server order is kept. Otherwise activeSorted runs against the
                // sheet date, or against the current time when no date is set.
                if (!viewModel.isListMode()) {
                    val currentDate = viewModel.uiState.requireValue().date ?: Date()
                    reservations = Reservation.activeSorted(reservations, currentDate)
                }

                viewModel.uiState.postValue(
                    viewModel.uiState.requireValue().withReservations(reservations)
                )
                EmployeeSelectedViewModel.reportLoadTimes(viewModel)
            }

            is EnvoyResponse.ErrorResponse<*> -> {
                // On failure the sheet gets an empty list instead of keeping earlier reservations.
                Timber.e("Failed to load employee desks for employee due to server error: ${desksResponse.statusCode}")
                viewModel.uiState.postValue(
                    viewModel.uiState.requireValue().withReservations(emptyList())
                )
                EmployeeSelectedViewModel.clearLoadTimers(viewModel)
            }

            is EnvoyResponse.NetworkError -> {
                viewModel.uiState.postValue(
                    viewModel.uiState.requireValue().withReservations(emptyList())
                )
                EmployeeSelectedViewModel.clearLoadTimers(viewModel)
            }

            else -> Unit
        }
    }
