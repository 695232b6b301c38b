/*
 * Releases a desk reservation from the employee sheet. It marks the sheet as releasing, then
 * submits a single-item list holding the reservation id. On success it either refetches the desk's
 * map feature and lets DeskSelectionAction apply the release, or applies the release to state
 * directly. Unlike check-in, it does not reload the employee's reservations. Server and network
 * failures are logged and shown as error states.
 */
package app.employee.directory

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun releaseDesk(
        viewModel: EmployeeSelectedViewModel,
        reservation: Reservation,
        interval: Interval?
    ) {
        viewModel.uiState.value = viewModel.uiState.requireValue().copy(
            type = EmployeeSheetStatus.DESK_RESERVATION_RELEASING,
            selectedReservation = reservation
        )

        val deskId = reservation.id
        // submitList takes a list of ids, but here only the one reservation is sent.
        val input = listOf(deskId)
        when (val response = viewModel.networkRepository.submitList(input)) {
            is EnvoyResponse.Success<*> -> {
                // reload the desk on the map when an interval is given, else just update state
                if (interval != null) {
                    // Mode 1 makes the action call release; any nonzero mode would do the same.
                    val action = DeskSelectionAction(viewModel, reservation, 1)
                    // Launched, not awaited. If the reload fails or returns no desk feature, an
                    // error is shown and the release is never applied to the sheet state.
                    viewModel.viewModelScope.launch {
                        reloadDeskFeature(viewModel, reservation.id, interval, action)
                    }
                } else {
                    viewModel.uiState.value = viewModel.uiState.requireValue().release(reservation)
                }
            }

            is EnvoyResponse.ErrorResponse<*> -> {
                Timber.e("Failed to release desk due to server error: ${response.statusCode}")
                viewModel.showError(
                    StateError(
                        titleResId = R.string.default_error_title,
                        messageResId = R.string.error_could_not_release_desk,
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                // The network branch reuses the server-error log text but shows the generic
                // network error state.
                Timber.e("Failed to release desk due to server error: ${response.statusCode}")
                viewModel.showError(ErrorStateFactory.networkError(null))
            }

            else -> Unit
        }
    }
