/*
 * Routes clicks on a reservation row to the ReservationListener: type 0 reports the whole item,
 * type 1 the primary button and any other type the secondary button. The item is read from the
 * view holder when the tap happens, so a tap while reservationItem is still null does nothing.
 */
package app.employee.directory

import android.view.View
import app.autosignin.adapter.ItemListener

class ReservationButtonClickListener(
    private val viewHolder: ReservationViewHolder,
    private val itemListener: ItemListener,
    private val buttonType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (buttonType) {
            0 -> {
                viewHolder.reservationItem?.let { item ->
                    (itemListener as ReservationListener).onReservationClicked(item)
                }
            }
            1 -> {
                viewHolder.reservationItem?.let { item ->
                    if (item.showProgressOnPrimaryTap) {
                        // The spinner is shown only when the item asks for it, and stays on until
                        // the next bind, where configureButton turns it off.
                        viewHolder.primaryActionButton.showProgressSpinner = true
                    }
                    (itemListener as ReservationListener).onButtonClicked(item.reservation, item.primaryButton)
                }
            }
            else -> {
                viewHolder.reservationItem?.let { item ->
                    if (item.showProgressOnSecondaryTap) {
                        viewHolder.secondaryActionButton.showProgressSpinner = true
                    }
                    (itemListener as ReservationListener).onButtonClicked(item.reservation, item.secondaryButton)
                }
            }
        }
    }
}
