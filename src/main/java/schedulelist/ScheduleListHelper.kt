package schedulelist

import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.core.showErrorSnackbarIfVisible
import app.core4.navigateSafely
import app.listeners.ScheduleType
import app.listeners.TimeRangeState
import androidx.fragment.app.DialogFragment
import app.card.CardModel
import app.card.CheckedInCard
import app.ui.home.CheckInActionMenuFragment
import app.ui.home.Mode
import app.core8.ReservationComponentComposeView
import app.reservation.AllDayToggledIntent
import app.reservation.CheckedInMenuEvent
import app.reservation.DateChangeIntent
import app.reservation.DeleteInviteEvent
import app.reservation.DeskButtonClickIntent
import app.reservation.PrimaryReservationButtonClickIntent
import app.reservation.RefreshReservationIntent
import app.reservation.ReservationCallbacks
import app.reservation.ReservationComponentState
import app.reservation.ReservationComposeNegativeButtonClickIntent
import app.reservation.ReservationComposePositiveButtonClickIntent
import app.reservation.ReservationUpdateType
import app.reservation.ResetEvent
import app.reservation.TimeRangeUpdatedIntent
import com.mireno.app.R
import com.mireno.app.databinding.ComponentReservationBinding
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import com.mireno.app.ui.screens.web.WebActivity
import com.mireno.app.ui.views.timerange.TimeRangePickerDialog
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import scheduling.ScheduleKind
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
    /** Schedules the day, in the picked time range when there is one. */
    fun onPrimaryActionClicked() {
        viewModel.handleAction(PrimaryReservationButtonClickIntent(timeRangeViewModel.getStateLiveData().value?.selectedInterval))
    }

    fun onUnscheduleClicked() = viewModel.handleAction(DeleteInviteEvent)

    fun onOverflowMenuClicked(view: View) = viewModel.handleAction(CheckedInMenuEvent)

    fun onBookDeskClicked() = viewModel.handleAction(DeskButtonClickIntent)

    /**
     * The card's Compose form, the first commit's [ReservationComponentComposeView]: it draws the card model of the
     * state, and its buttons, menu, all-day switch and time range row send the card's intents.
     */
    @Composable
    fun ReservationContent() {
        ReservationComponentComposeView(
            cardState = viewModel.getState(),
            schedulingState = schedulingViewModel.getUiState(),
            locations = ArrayList(viewModel.officeLocationManager.availableLocations),
            color = activity.getColor(R.color.colorAccent),
            actionDispatcher = { onOverflowMenuClicked(binding.reservationCompose) },
            positiveButtonCallbacks = { _, card ->
                viewModel.handleAction(ReservationComposePositiveButtonClickIntent(card as CardModel, pickedInterval()))
            },
            negativeButtonCallbacks = { _, card ->
                viewModel.handleAction(ReservationComposeNegativeButtonClickIntent(card as CardModel))
            },
            isActiveCallbacks = { _, checked -> viewModel.handleAction(AllDayToggledIntent(checked as Boolean)) },
            timeRangeCallbacks = object : ReservationCallbacks {
                override fun invoke(type: ReservationUpdateType, value: Any?) = Unit

                override fun invoke(view: TimeRangeView) = openTimeRange(view)
            },
        )
    }

    /** The card's time range, unless its all-day switch is on. */
    private fun pickedInterval(): Interval? = viewModel.getState().value?.takeIf { !it.isAllDayToggled }?.selectedInterval

    /** The time range picker over the card's row; its pick comes back through [handleTimeRange]. */
    private fun openTimeRange(view: TimeRangeView) {
        TimeRangePickerDialog(
            startOfDay = view.startOfDay,
            endOfDay = view.endOfDay,
            spanMinutes = view.span,
            selectedInterval = view.selectedInterval,
            greyedOutIntervals = view.greyedOutIntervals,
            startNow = view.startNow,
        ).show(fragment.childFragmentManager, null)
    }

    fun handleState(state: ReservationComponentState) {
        binding.primaryActionButton.showProgressSpinner = state.type == ReservationUpdateType.LOADING_PRIMARY_BUTTON
        binding.bookDeskButton.showProgressSpinner = state.type == ReservationUpdateType.LOADING_POSITIVE_BUTTON
        binding.unscheduleButton.showProgressSpinner = state.type == ReservationUpdateType.LOADING_NEGATIVE_BUTTON
        if (state.type == ReservationUpdateType.ERROR || state.type == ReservationUpdateType.TOP_ERROR) {
            fragment.showErrorSnackbarIfVisible(state.error)
        }
        if (state.type == ReservationUpdateType.DESK_VIEW) {
            openDesk(state)
        }
        if (state.type == ReservationUpdateType.DISPLAY_CHECKED_IN_MENU) {
            openCheckedInMenu(state)
        }
        // The day's document and pre-registration page open as the home's office card opens them (its document's
        // template, and the document once one was sent: the day's model holds an empty id before); the page's result
        // (9421) reloads the planner. The card goes back to its base state.
        if (state.type == ReservationUpdateType.VIEW_USER_DOCUMENT) {
            val userDocument = checkNotNull(state.userDocument) { "${UserDocument::class.java} is not found." }
            UserDocumentActivity.launch(fragment = fragment, templateId = userDocument.templateId,
                userDocumentId = userDocument.id.ifEmpty { null })
            viewModel.handleAction(ResetEvent)
        }
        if (state.type == ReservationUpdateType.VIEW_PREREGISTRATION) {
            val url = checkNotNull(state.url) { "URL is not found." }
            WebActivity.start(fragment = fragment, requestCode = 9421, url = url, isCheckIn = true)
            viewModel.handleAction(ResetEvent)
        }
    }

    /**
     * The checked-in day's menu (the card's menu button), at the foot of the planner as the home's is; its actions
     * reload the planner's month (the menu's OFFICE mode). The card goes back to its base state.
     */
    private fun openCheckedInMenu(state: ReservationComponentState) {
        val card = checkNotNull(state.checkedInCard) { "${CheckedInCard::class.java} is not found." }
        val dialog = CheckInActionMenuFragment()
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ui_action_lambda)
        dialog.arguments = bundleOf("EXTRA_MODE" to Mode.OFFICE, "EXTRA_CARD" to card)
        dialog.show(fragment.childFragmentManager, "CheckInActionMenuDialog")
        viewModel.handleAction(ResetEvent)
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
     * schedule loads, so the first state seen here may already be past INIT_ARGUMENTS), loads its card; once the
     * month's schedule is (re)loaded (UPDATE_CALENDAR), the card reads its day from it again.
     */
    fun handleSchedulingState(state: SchedulingState) {
        val day = state.selectedDate ?: state.date ?: return
        if (day != cardDay) {
            cardDay = day
            viewModel.handleAction(DateChangeIntent(day))
        } else if (state.type == ScheduleKind.UPDATE_CALENDAR) {
            viewModel.handleAction(RefreshReservationIntent(day))
        }
    }

    /** A confirmed time range is applied to the card. */
    fun handleTimeRange(state: TimeRangeState) {
        if (state.type == ScheduleType.CONFIRM) {
            viewModel.handleAction(TimeRangeUpdatedIntent(state.selectedInterval))
        }
    }
}
