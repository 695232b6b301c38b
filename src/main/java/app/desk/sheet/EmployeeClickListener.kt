/*
 * Handles clicks on a coworker row: mode 0 switches the map filter to that coworker, and any other
 * mode toggles the coworker as a favorite. Both read the holder's bound CoworkerItem and reach the
 * dialog by casting the listener to ReservationActionHandler, which throws if the listener is of
 * another type.
 */
package app.desk.sheet

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import app.autosignin.adapter.ItemListener
import app.delivery.dialog.ListItemHolder
import app.map.filter.ChangeEmployeeIntent
import com.mireno.data.legacy.models.Employee

class EmployeeClickListener(
    private val holder: ListItemHolder,
    private val listener: ItemListener,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Nothing happens when no item is bound; the cast throws if the bound item is not
                // a CoworkerItem.
                val item =
                    holder.boundItem as CoworkerItem? ?: return
                val dialogListener =
                    listener as ReservationActionHandler
                val dialog = dialogListener.dialog
                val employee = item.employee
                // The item's own employee is used when present and not hidden; otherwise,
                // including when it is hidden, the reservation's employee is used if it is not
                // hidden.
                if (employee != null && employee.hideFromEmployeeSchedule != true) {
                    val viewModel = dialog.mapFilterViewModel
                    viewModel.dispatch(ChangeEmployeeIntent(employee))
                } else {
                    val reservation = item.reservation
                    if (reservation.employee != null) {
                        val employee1 = reservation.employee
                        if (employee1 == null || employee1.hideFromEmployeeSchedule != true) {
                            val viewModel1 = dialog.mapFilterViewModel
                            viewModel1.dispatch(
                                ChangeEmployeeIntent(
                                    reservation.employee
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Haptic feedback fires before the checks below, so it plays even when no toggle
                // follows.
                val actionView = holder.actionView as ImageView
                actionView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                val item2 =
                    holder.boundItem as CoworkerItem? ?: return
                // Rows without an employee cannot be favorited and return here.
                val employee2: Employee = item2.employee ?: return
                val dialogListener2 =
                    listener as ReservationActionHandler
                val dialog2 = dialogListener2.dialog
                dialog2.deskSheetViewModel.handleAction(ToggleFavoriteIntent(employee2))
            }
        }
    }
}
