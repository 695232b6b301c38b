/*
 * Checks in a desk reservation from the employee sheet. It first marks the sheet as checking in,
 * then calls the manual sign-in endpoint with the reservation id. On success it reloads the
 * employee's reservations for the sheet's date. When an interval is given it also refetches the
 * desk's map feature and lets DeskSelectionAction apply the check-in; otherwise it applies the
 * check-in to state at once. Server and network failures are logged and shown as error states, and
 * any other response is ignored.
 */
package app.employee.directory

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.util.messageFor
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch
import java.util.Date
import timber.log.Timber

suspend fun checkInDesk(
        viewModel: EmployeeSelectedViewModel,
        reservation: Reservation,
        interval: Interval?
    ) {
        viewModel.uiState.value = viewModel.uiState.requireValue().copy(
            type = EmployeeSheetStatus.DESK_RESERVATION_CHECKING_IN,
            selectedReservation = reservation
        )

        // The reservation id serves as the desk id both for sign-in and for the cached feature
        // lookup in reloadDeskFeature.
        val deskId = reservation.id
        when (val response = viewModel.networkRepository.signInManually(deskId)) {
            is EnvoyResponse.Success<*> -> {
                // reload reservations in the list
                val employee = viewModel.uiState.requireValue().employee
                    ?: error(Employee::class.java.messageFor(" is not found."))
                val date = viewModel.uiState.requireValue().date
                    ?: error(Date::class.java.messageFor(" is not found."))
                viewModel.loadReservations(employee, null, date)

                // reload the desk on the map when an interval is given, else just update state
                if (interval != null) {
                    // Mode 0 makes the action call checkIn on the state.
                    val action = DeskSelectionAction(viewModel, reservation, 0)
                    // The reload is launched rather than awaited, so this function returns before
                    // it finishes. The check-in state change happens only if a DeskMapFeature
                    // comes back.
                    viewModel.viewModelScope.launch {
                        reloadDeskFeature(viewModel, deskId, interval, action)
                    }
                } else {
                    viewModel.uiState.value = viewModel.uiState.requireValue().checkIn(reservation)
                }
            }

            is EnvoyResponse.ErrorResponse<*> -> {
                Timber.e("Failed to check in desk due to server error: ${response.statusCode}")
                viewModel.showError(
                    StateError(
                        titleResId = R.string.default_error_title,
                        messageResId = R.string.error_desk_reservation_failed,
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                // The network branch reuses the server-error log text but shows the generic
                // network error state.
                Timber.e("Failed to check in desk due to server error: ${response.statusCode}")
                viewModel.showError(ErrorStateFactory.networkError(null))
            }

            else -> Unit
        }
    }
