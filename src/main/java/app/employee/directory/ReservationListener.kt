package app.employee.directory

import app.autosignin.adapter.ItemListener
import com.mireno.data.legacy.models.Reservation

/**
 * Clicks on a reservation row (ReservationViewHolder): the row itself, or one of its action buttons
 * with the [ButtonType] that button shows.
 */
interface ReservationListener : ItemListener {
    fun onReservationClicked(item: ReservationItem)

    fun onButtonClicked(reservation: Reservation, type: ButtonType)
}
