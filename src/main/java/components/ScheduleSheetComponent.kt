package components

import android.view.View
import app.core4.requireValue
import app.listeners.TimeRangeState
import com.mireno.app.databinding.DatePickerBottomSheetBinding
import com.mireno.app.databinding.FragmentSchedulingBinding
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Date
import schedule.sheet.ScheduleButtonSelectedIntent
import schedule.sheet.ScheduleSheetComponentState
import schedule.sheet.SchedulingCallback
import scheduling.SchedulingState

/**
 * The scheduling screen's multi-day sheet: shown while several days are being picked, it submits
 * the picked days (all day, from now, or in the chosen time range) through the sheet view model.
 * State changes are turned into UI updates by [SchedulingCallback].
 */
class ScheduleSheetComponent(
    val activity: FragmentActivity,
    val fragment: SchedulingFragment,
    val sheetBinding: DatePickerBottomSheetBinding,
    val binding: FragmentSchedulingBinding,
    val viewModel: ScheduleSheetComponentViewModel,
    val schedulingViewModel: SchedulingViewModel,
    val scheduleViewModel: ScheduleViewModel,
    val timeRangeViewModel: TimeRangeViewModel,
) {
    /** The sheet's view model, under the name [SchedulingCallback] reads it by. */
    val sheetViewModel: ScheduleSheetComponentViewModel
        get() = viewModel

    private val callback = SchedulingCallback(this)

    /** Submits the picked days; with "start now" off, in the range the time row shows. */
    fun onContinueButtonClicked() {
        val interval = if (sheetBinding.trCalendarTime.visibility == View.VISIBLE) {
            sheetBinding.trCalendarTime.selectedInterval
        } else {
            null
        }
        viewModel.handleEvent(
            ScheduleButtonSelectedIntent(interval, schedulingViewModel.uiState.requireValue().multiDateSelectionList)
        )
    }

    /** With "start now" off the time range row and its label show, so a range can be picked. */
    fun onStartNowCheckedChanged(isChecked: Boolean) {
        val visibility = if (isChecked) View.GONE else View.VISIBLE
        sheetBinding.trCalendarTime.visibility = visibility
        sheetBinding.timeSelectTv.visibility = visibility
    }

    fun handleSheetState(state: ScheduleSheetComponentState) = callback.sheetStateCallback(state)

    /** The sheet shows in multi-selection, and can continue once a day is picked. */
    fun handleListMaxDateRange(state: SchedulingState) {
        sheetBinding.root.visibility = if (state.isMultiSelection) View.VISIBLE else View.GONE
        sheetBinding.btContinue.isEnabled = state.multiDateSelectionList.isNotEmpty()
        // Submitting ends multi-selection: the next sheet starts without the spinner.
        if (!state.isMultiSelection) sheetBinding.btContinue.showProgressSpinner = false
        callback.schedulingStateCallback(state)
    }

    fun handleTimeRange(state: TimeRangeState) = callback.timeRangeStateCallback(state)

    /** Marks [dates] as picked on the calendar, one or several at a time. */
    fun updateCalendar(isMultiSelection: Boolean, dates: List<Date>) {
        val calendarView = binding.calendarView
        calendarView.setSelectionMode(
            if (isMultiSelection) MaterialCalendarView.SELECTION_MODE_MULTIPLE
            else MaterialCalendarView.SELECTION_MODE_SINGLE
        )
        calendarView.clearSelection()
        dates.forEach { calendarView.setDateSelected(it, true) }
        calendarView.updateAdapterItems()
    }
}
