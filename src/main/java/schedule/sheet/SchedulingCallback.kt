/*
 * Turns state updates from three sources into UI work on a ScheduleSheetComponent, which supplies
 * the fragment, the sheet binding, the activity and both view models. sheetStateCallback reacts to
 * the sheet's content type: it shows snackbars for general and date errors, starts the continue
 * button spinner, and forwards success and date selections to the scheduling view model as
 * intents. schedulingStateCallback redraws the calendar from the scheduling state's multi-date
 * list. timeRangeStateCallback applies a confirmed interval to the time-range view and asks the
 * sheet view model to trim the selected dates to it.
 */
package schedule.sheet

import androidx.annotation.DrawableRes
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import app.core.showSnackbarForFragment
import app.core4.DateHelpers
import app.core4.requireValue
import com.mireno.app.databinding.DatePickerBottomSheetBinding
import app.listeners.TimeRangeState
import app.listeners.ScheduleType as TimeRangeStateType
import app.resources.GeneralUtils
import com.mireno.app.R
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.google.android.material.snackbar.Snackbar
import components.ScheduleSheetComponent
import scheduling.ScheduleSubmittedFeatureIntent
import scheduling.ScheduleSubmittedIntent
import scheduling.SchedulingState
import scheduling.ScheduleKind as Type
import scheduling.UpdateSelectedDatesIntent

/**
 * Holds no state of its own; every callback reads what it needs from component at the moment it
 * runs.
 */
class SchedulingCallback(private val component: ScheduleSheetComponent) {
    /**
     * Dispatches on the sheet content type; BASE and any type not listed here do nothing.
     */
    val sheetStateCallback: (ScheduleSheetComponentState) -> Unit = { _state ->
        when (_state.type) {
            ScheduleSheetComponentContentType.GENERAL_ERROR -> {
                val fragment: SchedulingFragment = component.fragment
                // With an error action, the snackbar gets a done button that runs that action and
                // stays until dismissed. Without one, it gets no button and a 5000 ms duration.
                fragment.showErrorSnackbarIfVisible(
                    _state.error,
                    _state.error?.action?.let {
                        SnackbarAction(labelResId = R.string.done, onClicked = it)
                    },
                    if (_state.error?.action != null) Snackbar.LENGTH_INDEFINITE
                    else 5000)
            }
            ScheduleSheetComponentContentType.BASE -> {

            }
            ScheduleSheetComponentContentType.SUBMITTING -> {
                val bind: DatePickerBottomSheetBinding = component.sheetBinding
                bind.btContinue.showProgressSpinner = true
            }
            // Builds one snackbar title from the failed dates; localizedMonthDay formats each date
            // that the message names.
            ScheduleSheetComponentContentType.ERROR_DATES -> {
                val errorDates = _state.errorDates
                val errorBookedDates = _state.errorBookedDates
                val errorOnAllDates = _state.errorOnAllDates
                val activity: FragmentActivity = component.activity
                // When every date failed, one summary message is chosen. errorDates wins over
                // errorBookedDates, and with both lists empty the title is empty, so no snackbar
                // shows.
                val multipleDialogTitle: CharSequence = if (errorOnAllDates) {
                    when {
                        errorDates.isNotEmpty() ->
                            GeneralUtils.getHtmlString(activity, R.string.all_dates_not_available)
                        errorBookedDates.isNotEmpty() ->
                            GeneralUtils.getHtmlString(activity, R.string.all_dates_car_pool_taken)
                        else -> ""
                    }
                } else {
                    // Otherwise the message names the failed dates. Unavailable dates are checked
                    // first, so booked dates are reported only when no date is unavailable.
                    when {
                        errorDates.isNotEmpty() -> {
                            when (errorDates.size) {
                                1 -> {
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.one_date_not_available,
                                        DateHelpers.localizedMonthDay(errorDates[0]))
                                }
                                2 -> {
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.two_dates_not_available,
                                        DateHelpers.localizedMonthDay(errorDates[0]),
                                        DateHelpers.localizedMonthDay(errorDates[1]))
                                }
                                3 -> {
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.three_dates_not_available,
                                        DateHelpers.localizedMonthDay(errorDates[0]),
                                        DateHelpers.localizedMonthDay(errorDates[1]),
                                        DateHelpers.localizedMonthDay(errorDates[2]))
                                }
                                else -> {
                                    // Four or more dates name the first two and pass the remaining
                                    // count as text; for 5 dates that is the first two dates plus
                                    // "3".
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.many_dates_not_available,
                                        DateHelpers.localizedMonthDay(errorDates[0]),
                                        DateHelpers.localizedMonthDay(errorDates[1]),
                                        (errorDates.size - 2).toString())
                                }
                            }
                        }
                        // Booked dates follow the same counting scheme, using the car pool
                        // messages.
                        errorBookedDates.isNotEmpty() -> {
                            when (errorBookedDates.size) {
                                1 -> {
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.one_date_car_pool_taken,
                                        DateHelpers.localizedMonthDay(errorBookedDates[0]))
                                }
                                2 -> {
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.two_dates_car_pool_taken,
                                        DateHelpers.localizedMonthDay(errorBookedDates[0]),
                                        DateHelpers.localizedMonthDay(errorBookedDates[1]))
                                }
                                3 -> {
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.three_dates_car_pool_taken,
                                        DateHelpers.localizedMonthDay(errorBookedDates[0]),
                                        DateHelpers.localizedMonthDay(errorBookedDates[1]),
                                        DateHelpers.localizedMonthDay(errorBookedDates[2]))
                                }
                                else -> {
                                    // Same rule for booked dates: 4 booked dates give the first
                                    // two dates plus "2".
                                    GeneralUtils.getHtmlString(
                                        activity,
                                        R.string.many_dates_car_pool_taken,
                                        DateHelpers.localizedMonthDay(errorBookedDates[0]),
                                        DateHelpers.localizedMonthDay(errorBookedDates[1]),
                                        (errorBookedDates.size - 2).toString())
                                }
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                }
                // isNotBlank skips the snackbar for the empty-string fallbacks. A full failure
                // gets the error icon and a partial one the warning icon. The snackbar is
                // indefinite, and its got it action has no click handler.
                if (multipleDialogTitle.isNotBlank()) {
                    @DrawableRes val iconRes = if (errorOnAllDates) R.drawable.ic_error_filled
                    else R.drawable.ic_warning_filled
                    val fragment: SchedulingFragment = component.fragment
                    fragment.showSnackbarForFragment(
                        multipleDialogTitle,
                        action = SnackbarAction(labelResId = R.string.got_it, onClicked = null),
                        iconResId = iconRes,
                        duration = Snackbar.LENGTH_INDEFINITE)
                }
                // After a date error, the calendar is redrawn from the scheduling view model's
                // current selection, read through requireValue, rather than from this sheet state.
                val viewModel: SchedulingViewModel = component.schedulingViewModel
                viewModel.let {
                    component.updateCalendar(
                        viewModel.isCalendarLoaded(),
                        it.uiState.requireValue().multiDateSelectionList)
                }
            }
            // Success always sends ScheduleSubmittedIntent first. The feature intent follows only
            // when the multiple-days flag is on, so with the flag on both are sent, in that order.
            ScheduleSheetComponentContentType.SUCCESS -> {
                component.schedulingViewModel
                    .submitInvite(ScheduleSubmittedIntent)
                if (component.sheetViewModel.featureFlags.isMultipleDaysEnabled()) {
                    component.schedulingViewModel.submitInvite(ScheduleSubmittedFeatureIntent)
                }
            }
            // Passes the sheet's selected dates on to the scheduling view model.
            ScheduleSheetComponentContentType.DATES_SELECTED -> {
                component.schedulingViewModel
                    .submitInvite(UpdateSelectedDatesIntent(_state.selectedDates))
            }
            else -> {
                // noop
            }
        }
    }

    /**
     * Three state types share one action: redraw the calendar from this state's own
     * multiDateSelectionList, passing whether the calendar is loaded. Other types are ignored.
     */
    val schedulingStateCallback: (SchedulingState) -> Unit = { _state ->
        when (_state.type) {
            Type.UPDATE_CALENDAR -> {
                val viewModel: SchedulingViewModel = component.schedulingViewModel
                viewModel.let {
                    component.updateCalendar(
                        viewModel.isCalendarLoaded(),
                        _state.multiDateSelectionList)
                }
            }
            Type.INIT_ARGUMENTS -> {
                val viewModel: SchedulingViewModel = component.schedulingViewModel
                viewModel.let {
                    component.updateCalendar(
                        viewModel.isCalendarLoaded(),
                        _state.multiDateSelectionList)
                }
            }
            Type.MULTI_SELECT_READY -> {
                val viewModel: SchedulingViewModel = component.schedulingViewModel
                viewModel.let {
                    component.updateCalendar(
                        viewModel.isCalendarLoaded(),
                        _state.multiDateSelectionList)
                }
            }
            else -> {
                // noop
            }
        }
    }
    /**
     * Reacts only to CONFIRM; every other time-range state is ignored.
     */
    val timeRangeStateCallback: (TimeRangeState) -> Unit = { _state ->
        when (_state.type) {
            TimeRangeStateType.CONFIRM -> {

                // The view and its label are updated before the event is sent, so the label shows
                // the new interval before the sheet view model handles the trim.
                component.sheetBinding.trCalendarTime.selectedInterval = _state.selectedInterval
                component.sheetBinding.trCalendarTime.updateLabel()

                // The trim request pairs the confirmed interval, which the intent allows to be
                // null, with the scheduling view model's current multi-date list.
                val vm = component.sheetViewModel
                vm.handleEvent(
                    TrimSelectedDatesIntent(
                        interval = _state.selectedInterval,
                        selectedDates = component.schedulingViewModel.uiState.requireValue().multiDateSelectionList)
                )
            }
            else -> {
                // NOOP
            }
        }
    }
}
