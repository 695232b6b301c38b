/*
 * A click listener that hands its stored desk id and schedule date to the view model's reservation
 * selection; the clicked view is ignored, and the id only chooses a branch, since every branch
 * makes the same call.
 */
package app.reservation

import android.view.View
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import kotlin.jvm.internal.Lambda

class ReservationClickLambda(        private val viewModel: ReservationComponentViewModel,

        private val deskId: String,
        private val date: ScheduleDate,
        private val id: Int,
) : Lambda<Unit>(1), (View) -> Unit {
    public override fun invoke(view: View) {
        when (id) {
            0 -> viewModel.onReservationSelected(deskId, date)
            1 -> viewModel.onReservationSelected(deskId, date)
            2 -> viewModel.onReservationSelected(deskId, date)
            else -> viewModel.onReservationSelected(deskId, date)
        }
    }
}
