/*
 * Releases desk reservations for the target ids and forwards each callback's location, status and
 * check-in id to visitorCheckIn.
 */
package app.ui.home

import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel

suspend fun checkInUpdate(viewModel: CheckInActionMenuViewModel, targetEmployeeIds: List<String?>) {
    viewModel.releaseDeskReservations(targetEmployeeIds) { deskId: String, status: String?, locationId: String?, checkInId: String? ->
        viewModel.visitorCheckIn(locationId, status, checkInId)
    }
}
