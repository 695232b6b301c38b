/*
 * Binds a date and an interval string to a view model as a view callback that deletes the invite
 * for that date when invoked.
 */
package app.reservation

import android.view.View

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel

import java.util.Date

internal class ReservationDateAction(
    val viewModel: ReservationComponentViewModel,
    private val date: Date,
    val interval: String,
    private val type: Int
) : (View) -> Unit {

    // Every action type performs the same call
    override fun invoke(view: View) {
        return viewModel.deleteInviteForDate(interval, date)
    }
}
