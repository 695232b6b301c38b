package schedulelist

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.core.showErrorSnackbarIfVisible
import app.core4.DateHelpers
import app.core4.navigateSafely
import app.listeners.ScheduleType
import app.listeners.TimeRangeState
import app.reservation.CheckedInMenuEvent
import app.reservation.DateChangeIntent
import app.reservation.DeleteInviteEvent
import app.reservation.DeskButtonClickIntent
import app.reservation.PrimaryReservationButtonClickIntent
import app.reservation.ReservationComponentState
import app.reservation.ReservationUpdateType
import app.reservation.ResetEvent
import app.reservation.TimeRangeUpdatedIntent
import com.mireno.app.R
import com.mireno.app.databinding.ComponentReservationBinding
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import scheduling.SchedulingState
import java.util.Date

/**
 * The reservation card under the scheduling calendar: its buttons send the card's intents to the
 * reservation view model, and it follows the picked day, the picked time range and the card's own
 * state (button spinners, errors). [ReservationContent] is the card's Compose form.
 */
class ScheduleListHelper(
    val activity: FragmentActivity,
    val fragment: SchedulingFragment,
    val binding: ComponentReservationBinding,
    val navController: NavController?,
    val viewModel: ReservationComponentViewModel,
    val schedulingViewModel: SchedulingViewModel,
    val scheduleViewModel: ScheduleViewModel,
    val timeRangeViewModel: TimeRangeViewModel,
) {
    /** The last card state, read by [ReservationContent]. */
    private var cardState by mutableStateOf<ReservationComponentState?>(null)

    /** Schedules the day, in the picked time range when there is one. */
    fun onPrimaryActionClicked() {
        viewModel.handleAction(PrimaryReservationButtonClickIntent(timeRangeViewModel.getStateLiveData().value?.selectedInterval))
    }

    fun onUnscheduleClicked() = viewModel.handleAction(DeleteInviteEvent)

    fun onOverflowMenuClicked(view: View) = viewModel.handleAction(CheckedInMenuEvent)

    fun onBookDeskClicked() = viewModel.handleAction(DeskButtonClickIntent)

    @Composable
    fun ReservationContent() {
        val state = cardState ?: return
        Column {
            Text(DateHelpers.formatMediumDate(state.date))
            // The day's desk, once one is booked (Book desk).
            state.desk?.let { Text(it.deskName) }
            Row {
                Button(onClick = { onPrimaryActionClicked() }, enabled = !state.isLoading) {
                    Text(stringResource(R.string.schedule))
                }
                TextButton(onClick = { onBookDeskClicked() }, enabled = !state.isLoading) {
                    Text(stringResource(R.string.book_desk))
                }
            }
        }
    }

    fun handleState(state: ReservationComponentState) {
        cardState = state
        binding.primaryActionButton.showProgressSpinner = state.type == ReservationUpdateType.LOADING_PRIMARY_BUTTON
        binding.bookDeskButton.showProgressSpinner = state.type == ReservationUpdateType.LOADING_POSITIVE_BUTTON
        binding.unscheduleButton.showProgressSpinner = state.type == ReservationUpdateType.LOADING_NEGATIVE_BUTTON
        if (state.type == ReservationUpdateType.ERROR || state.type == ReservationUpdateType.TOP_ERROR) {
            fragment.showErrorSnackbarIfVisible(state.error)
        }
        if (state.type == ReservationUpdateType.DESK_VIEW) {
            openDesk(state)
        }
    }

    /**
     * The day's desk: a reservation whose floor has a plan opens the map at the state's entry (the maps graph), any
     * other opens the desk screen for the desk and day. Either way the card goes back to its base state.
     */
    private fun openDesk(state: ReservationComponentState) {
        val reservation = state.userReservation
        val navController = navController
        if (!reservation?.desk?.floorPlanUrl.isNullOrBlank()) {
            val entry = checkNotNull(state.mapEntry) { "MapEntryType is not found." }
            val arguments = MapNavigationArguments(state.displayInterval ?: Interval(state.date), state.scheduleDate, entry,
                reservation, state.employeeListModel?.employee, "schedule")
            navController?.navigateSafely(R.id.public_maps_graph, bundleOf("mapNavArgs" to arguments))
        } else if (navController != null) {
            val desk = checkNotNull(state.desk) { "${Desk::class.java} is not found." }
            navController.navigateSafely(R.id.action_schedulingFragment_to_deskFragment, bundleOf("desk" to desk, "date" to state.date))
        }
        viewModel.handleAction(ResetEvent)
    }

    /** The day the card shows, once one has been sent to it. */
    private var cardDay: Date? = null

    /**
     * A newly picked day, or the day the planner was opened on (its arguments' date, which the state keeps while the
     * schedule loads, so the first state seen here may already be past INIT_ARGUMENTS), loads its card.
     */
    fun handleSchedulingState(state: SchedulingState) {
        val day = state.selectedDate ?: state.date ?: return
        if (day != cardDay) {
            cardDay = day
            viewModel.handleAction(DateChangeIntent(day))
        }
    }

    /** A confirmed time range is applied to the card. */
    fun handleTimeRange(state: TimeRangeState) {
        if (state.type == ScheduleType.CONFIRM) {
            viewModel.handleAction(TimeRangeUpdatedIntent(state.selectedInterval))
        }
    }
}
