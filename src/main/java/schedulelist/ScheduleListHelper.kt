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
import androidx.navigation.NavController
import app.core.showErrorSnackbarIfVisible
import app.core4.DateHelpers
import app.listeners.ScheduleType
import app.listeners.TimeRangeState
import app.reservation.CheckedInMenuEvent
import app.reservation.DateChangeIntent
import app.reservation.DeleteInviteEvent
import app.reservation.DeskButtonClickIntent
import app.reservation.PrimaryReservationButtonClickIntent
import app.reservation.ReservationComponentState
import app.reservation.ReservationUpdateType
import app.reservation.TimeRangeUpdatedIntent
import com.mireno.app.R
import com.mireno.app.databinding.ComponentReservationBinding
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import scheduling.ScheduleKind
import scheduling.SchedulingState

/**
 * The reservation card under the scheduling calendar: its buttons send the card's intents to the
 * reservation view model, and it follows the picked day, the picked time range and the card's own
 * state (button spinners, errors). [ReservationContent] is the card's Compose form.
 */
class ScheduleListHelper(
    val activity: EnvoyActivity,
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
    }

    /** A newly picked day loads its card. */
    fun handleSchedulingState(state: SchedulingState) {
        if (state.type == ScheduleKind.INIT_ARGUMENTS) {
            state.selectedDate?.let { viewModel.handleAction(DateChangeIntent(it)) }
        }
    }

    /** A confirmed time range is applied to the card. */
    fun handleTimeRange(state: TimeRangeState) {
        if (state.type == ScheduleType.CONFIRM) {
            viewModel.handleAction(TimeRangeUpdatedIntent(state.selectedInterval))
        }
    }
}
