/*
 * Routes a click on a reservation row to the row's view model as an action picked by the integer
 * given at construction: 0 sends a primary-button intent, 1 sends IdleState, 2 sends
 * EmptyActionHolder, and any other value sends TouchedViewFuture.
 */
package app.reservation

import android.view.View

import androidx.appcompat.widget.SwitchCompat

import app.databinding.ScheduleBinding
import app.employee.directory.ReservationViewHolder

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.views.timerange.TimeRangeView

internal class ReservationClickListener(
    private val reservationViewHolder: ReservationViewHolder, private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        return when (listenerType) {
            0 -> {
                // The view model and the binding are cast on every click, so a holder bound to a
                // different type throws ClassCastException here rather than at construction.
                val viewModel = reservationViewHolder.viewModel as ReservationComponentViewModel
                // The selected range is only sent when the feature is on and the all-day switch is off
                val intervalData =
                    if (viewModel.featureConfigManager.isFeatureEnabled() && !((reservationViewHolder.binding as ScheduleBinding).captionView as SwitchCompat).isChecked) {
                        ((reservationViewHolder.binding as ScheduleBinding).footerView as TimeRangeView).getSelectedInterval()
                    } else {
                        null
                    }
                // A null interval reaches the view model when the feature is off or all-day is on,
                // so the intent carries no range in either case.
                viewModel.handleAction(PrimaryButtonClickIntent(intervalData))
            }

            1 -> (reservationViewHolder.viewModel as ReservationComponentViewModel).handleAction(IdleState)

            2 -> (reservationViewHolder.viewModel as ReservationComponentViewModel).handleAction(EmptyActionHolder)

            else -> (reservationViewHolder.viewModel as ReservationComponentViewModel).handleAction(TouchedViewFuture)
        }
    }
}
