/*
 * Binds a schedule date and interval to a view model as a view callback; the integer type chooses
 * whether invoking it reloads the schedule, creates a desk reservation or adds an invite.
 */
package app.reservation

import android.view.View

import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.core.models.Interval

internal class ReservationViewAction(
    private val viewModel: ReservationComponentViewModel,
    private val scheduleDate: ScheduleDate,
    private val interval: Interval,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            // The add-invite flow passes 1 after a network error and 0 after a generic server
            // error, so both retry by reloading.
            0, 1 -> viewModel.loadSchedule(scheduleDate, interval)
            2, 3, 4, 5 -> viewModel.createDeskReservation(scheduleDate, interval)
            else -> viewModel.addInvite(scheduleDate, interval)
        }
    }
}
