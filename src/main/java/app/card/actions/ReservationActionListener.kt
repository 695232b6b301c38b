/*
 * Routes reservation button clicks and row clicks to one of two hosts, chosen by variant. With
 * variant 0, target is the card activity and card intents go to its view model. With any other
 * value, target is the employee-selected dialog and directory intents go to its view model. Button
 * types are matched by enum ordinal, so reordering ButtonType changes which intent a button sends.
 */
package app.card.actions

import app.core4.requireValue
import app.employee.directory.ButtonType
import app.employee.directory.FreeUpDeskClickIntent
import app.employee.directory.ScheduleItemClickIntent
import app.employee.directory.ReservationItem
import app.employee.directory.ReservationListener
import app.employee.directory.CheckInDeskClickIntent
import app.employee.directory.EditDeskClickIntent
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import com.mireno.data.legacy.models.Reservation

/**
 * target is untyped, so a variant that does not match the target's real class fails with
 * ClassCastException on the first callback.
 */
class ReservationActionListener(private val target: Any, private val variant: Int) : ReservationListener {
    override fun onButtonClicked(reservation: Reservation, type: ButtonType) {
        when (variant) {
            0 -> {
                val activity = target as CardActivity
                // The activity maps ordinals 1, 2 and 3 to the primary, secondary and tertiary
                // intents; ordinal 0 and anything above 3 throw.
                when (type.ordinal) {
                    1 -> activity.viewModel.handleAction(ReservationPrimaryButtonIntent(reservation))
                    2 -> activity.viewModel.handleAction(ReservationSecondaryButtonIntent(reservation))
                    3 -> activity.viewModel.handleAction(ReservationTertiaryButtonIntent(reservation))
                    else -> throw IllegalStateException("Button type is not handled [Button type: $type][reservation: $reservation]")
                }
            }
            else -> {
                val dialog = target as EmployeeSelectedDialog
                // The dialog handles ordinals 2 to 4. Check-in and free-up intents also carry the
                // filter's active interval, whose state must already have a value.
                when (type.ordinal) {
                    2 -> dialog.viewModel.handleIntent(
                        CheckInDeskClickIntent(
                            reservation,
                            dialog.mapFilterViewModel.state.requireValue().activeInterval
                        )
                    )
                    3 -> dialog.viewModel.handleIntent(EditDeskClickIntent(reservation))
                    4 -> dialog.viewModel.handleIntent(
                        FreeUpDeskClickIntent(
                            reservation,
                            dialog.mapFilterViewModel.state.requireValue().activeInterval
                        )
                    )
                    else -> throw IllegalAccessError("The buttons cannot be in $type state")
                }
            }
        }
    }

    override fun onReservationClicked(item: ReservationItem) {
        when (variant) {
            0 -> {
                val activity = target as CardActivity
                // A row whose secondary button is anything but book-desk opens the desk. A
                // book-desk row opens the schedule only when the attendee-list feature is on, and
                // otherwise the click does nothing.
                if (item.secondaryButton != ButtonType.BOOK_DESK) {
                    activity.viewModel.handleAction(ViewDeskIntent(item.reservation))
                } else if (activity.viewModel.featureConfigManager.isAttendeeListEnabled) {
                    activity.viewModel.handleAction(ViewScheduleIntent)
                }
            }
            else -> (target as EmployeeSelectedDialog).viewModel.handleIntent(ScheduleItemClickIntent(item.reservation))
        }
    }
}
