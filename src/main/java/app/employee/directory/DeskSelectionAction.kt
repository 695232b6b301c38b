/*
 * Callback handed to reloadDeskFeature that applies a check-in or release of the stored
 * reservation to the sheet state once a refreshed desk feature arrives.
 */
package app.employee.directory

import app.core4.requireValue
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.maps.DeskMapFeature

// Mode 0 marks the reservation as checked in, any other mode marks it as released.
class DeskSelectionAction(
    private val viewModel: EmployeeSelectedViewModel,
    private val reservation: Reservation,
    private val mode: Int
) : (DeskMapFeature) -> Unit {
    /**
     * The fetched feature is not read; its arrival only triggers the state change.
     */
    override fun invoke(feature: DeskMapFeature) {
        when (mode) {
            0 -> {
                viewModel.uiState.value = viewModel.uiState.requireValue().checkIn(reservation)
            }
            else -> {
                viewModel.uiState.value = viewModel.uiState.requireValue().release(reservation)
            }
        }
    }
}
