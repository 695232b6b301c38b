package components

import android.view.View
import app.calendar.state.CalendarComponentState
import app.calendar.state.ClearSearchIntent
import app.core.showErrorSnackbarIfVisible
import app.core4.DateHelpers
import app.reservation.ReservationComponentState
import app.reservation.ReservationUpdateType
import com.mireno.app.databinding.FragmentSchedulingBinding
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Date
import scheduling.ScheduleKind
import scheduling.SchedulingMonthSelectedIntent
import scheduling.SchedulingState

/**
 * The scheduling screen's month calendar: loads the month on view, draws the calendar states it
 * gets back with the current selection, and shows the time range row (all-day switch and range)
 * while one date is picked and time ranges are on. Day taps reach the scheduling view model
 * through [app.calendar.state.CalendarDayListener].
 */
class CalendarComponentHelper(
    val activity: FragmentActivity,
    val fragment: SchedulingFragment,
    val binding: FragmentSchedulingBinding,
    val viewModel: CalendarComponentViewModel,
    val attendanceComponentViewModel: AttendanceComponentViewModel,
    val reservationComponentViewModel: ReservationComponentViewModel,
    val schedulingViewModel: SchedulingViewModel,
    val scheduleViewModel: ScheduleViewModel,
) {

    /** Loads the days the calendar's month page shows; [forceRefresh] skips what is cached. */
    fun showCalendarPage(forceRefresh: Boolean = false) {
        val month = binding.calendarView.currentDate?.date ?: Date()
        viewModel.loadCalendar(
            DateHelpers.firstVisibleDay(month),
            DateHelpers.lastVisibleDay(month),
            false,
            forceRefresh
        )
    }

    fun handleCalendarState(state: CalendarComponentState) {
        binding.refreshLayout.isRefreshing = state.type == ClearSearchIntent.LOADING
        when (state.type) {
            ClearSearchIntent.CALENDAR_DATE_MAP_UPDATED -> redraw(state)
            ClearSearchIntent.ERROR -> fragment.showErrorSnackbarIfVisible(state.error)
            // Without mobile schedule queries the new month's schedule is fetched by the scheduling view model.
            ClearSearchIntent.CALENDAR_MONTH_CHANGED -> if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) redraw(state)
                else schedulingViewModel.submitInvite(SchedulingMonthSelectedIntent(DateHelpers.startOfDay(state.monthDate!!)))
            else -> Unit
        }
    }

    /**
     * A reservation that changes the month (scheduled, booked, checked in, unscheduled, cancelled) reloads it, so the
     * calendar marks the day as the card now shows it.
     */
    fun handleReservationState(state: ReservationComponentState) {
        if (state.type == ReservationUpdateType.RELOAD_CALENDAR ||
            state.type == ReservationUpdateType.CHECKED_IN_AND_RELOAD_CALENDAR ||
            state.type == ReservationUpdateType.SCHEDULE_ADDED ||
            state.type == ReservationUpdateType.DESK_BOOKED ||
            state.type == ReservationUpdateType.EMPLOYEE_INVITE_DELETED
        ) {
            showCalendarPage(forceRefresh = true)
        }
    }

    /** The day whose month the calendar was last turned to. */
    private var shownDay: Date? = null

    /** Follows the scheduling state: its selection, refresh requests and the time range row. */
    fun handleList(state: SchedulingState) {
        // The day the planner was opened on, and then each day picked, shows in its month, which then loads
        // (CALENDAR_MONTH_CHANGED).
        val day = state.selectedDate ?: state.date?.takeIf { shownDay == null }
        if (day != null && day != shownDay) {
            shownDay = day
            binding.calendarView.setCurrentDate(CalendarDay.from(day), false)
        }
        when (state.type) {
            ScheduleKind.REFRESH_CALENDAR -> showCalendarPage(forceRefresh = true)
            ScheduleKind.UPDATE_CALENDAR, ScheduleKind.MULTI_SELECT_MODE, ScheduleKind.MULTI_SELECT_READY ->
                redraw(viewModel.getCalendarState().value)
            else -> Unit
        }
        binding.timeRangeLayout.root.visibility =
            if (!state.isMultiSelection && state.selectedDate != null && viewModel.featureConfigManager.isTimeRangeEnabled()) View.VISIBLE
            else View.GONE
    }

    private fun redraw(state: CalendarComponentState?) {
        state ?: return
        val schedulingState = schedulingViewModel.getUiState().value
        val selectedDates = if (schedulingState?.isMultiSelection == true) {
            schedulingState.multiDateSelectionList
        } else {
            listOfNotNull(schedulingState?.selectedDate)
        }
        // Without mobile schedule queries the days are the schedule's registration dates.
        if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) binding.calendarView.setCalendarDates(
            state.calendarDateMap,
            selectedDates,
            schedulingState?.isMultiSelection == true
        ) else binding.calendarView.setScheduleDates(
            scheduleViewModel.getScheduleLiveData().value?.dateMap.orEmpty().mapKeys { it.key as Date },
            selectedDates,
            schedulingState?.isMultiSelection == true
        )
        binding.calendarView.updateAdapterItems()
    }
}
