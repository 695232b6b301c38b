/*
 * Handles reservation list events in the desk sheet. A row tap selects the reservation's employee
 * on the map, and a button tap is only logged.
 */
package app.desk.sheet

import app.account.SessionManager2
import app.autosignin.adapter.ItemListener
import app.employee.directory.ButtonType
import app.employee.directory.ReservationItem
import app.employee.directory.ReservationListener
import app.map.SelectEmployeeIntent
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog
import com.mireno.data.legacy.models.Reservation
import timber.log.Timber

class ReservationActionHandler(val dialog: DeskSheetDialog) : ReservationListener, ItemListener {
  override fun onButtonClicked(reservation: Reservation, type: ButtonType) {
    Timber.e("No buttons should be implemented: [type: $type][reservation: $reservation]")
  }

  override fun onReservationClicked(item: ReservationItem) {
    val reservation = item.reservation
    val employee = reservation.employee
    // With an employee attached, that employee is selected and nothing else runs.
    if (employee != null) {
      dialog.mapFeaturesViewModel.dispatchAction(
          SelectEmployeeIntent(employee.id)
      )
      return
    } else {
      // Without an employee, only the logged in user's own reservation can be selected
      val user = (dialog.deskSheetViewModel.userManager as SessionManager2).requireUser()
      val employeeId = user.employeeId
      // userId is text, so the id is compared as a string; the null check stops a null id, which
      // prints as "null", from being dispatched.
      if (reservation.userId == employeeId.toString() && employeeId != null) {
        dialog.mapFeaturesViewModel.dispatchAction(
            SelectEmployeeIntent(employeeId)
        )
      }
    }
  }
}
