/*
 * Turns updates from three observed state sources into calendar-view actions. Each instance is
 * fixed to one source by `source` and casts every incoming value to that source's state type.
 * Branches are chosen by the ordinal of the state's type enum, so reordering those enum constants
 * changes which branch runs. Most branches either send an intent to the scheduling view model, or
 * redraw the calendar and re-apply the selection through holder.setCalendarSelection.
 */
package app.calendar.state

import app.attendance.LoadAttendanceIntent
import app.core.showErrorSnackbarIfVisible
import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.holder.CalendarComponentInjectionHolder
import app.reservation.ReservationComponentState
import app.util2.endOfWeek
import app.util2.startOfWeek
import scheduling.CalendarLoadingIntent
import scheduling.CloseEvent
import scheduling.SchedulingMonthSelectedIntent
import scheduling.SchedulingState
import java.util.Date

class CalendarEventHandler(
    private val holder: CalendarComponentInjectionHolder,
    private val source: Int
) : (Any?) -> Unit {
    /**
     * If a value does not match the state type for this source, or is null, the cast throws; the
     * mapping from source number to state type exists only here.
     */
    override fun invoke(event: Any?) {
        // The source picks which observed state this handler receives.
        when (source) {
            0 -> handleOwnEvent(event as CalendarComponentState)
            1 -> handleReservationEvent(event as ReservationComponentState)
            else -> handleSchedulingEvent(event as SchedulingState)
        }
    }

    /**
     * Reacts to only two ordinals of the reservation state type and ignores all others. The
     * selection it re-applies is read from the scheduling UI state, not from the reservation
     * event.
     */
    private fun handleReservationEvent(event: ReservationComponentState) {
        val ordinal = event.type.ordinal
        if (ordinal == 10 || ordinal == 19) {
            // Re-apply the current selection and redraw the calendar.
            val schedulingViewModel = holder.schedulingViewModel
            val state = LiveDataUtils.requireValue(schedulingViewModel.uiState)
            holder.setCalendarSelection(
                state.selectedDate,
                schedulingViewModel.isCalendarLoaded(),
                state.multiDateSelectionList
            )
            holder.binding.calendarView.refresh()
        }
    }

    /**
     * Handles own-state ordinals 1 through 5; any other ordinal, including 0, does nothing.
     */
    private fun handleOwnEvent(state: CalendarComponentState) {
        when (state.type.ordinal) {
            // state.error is passed as is, so the snackbar helper receives whatever the state
            // carries, including null.
            1 ->
                showErrorSnackbarIfVisible(holder.fragment, state.error)

            // Ordinals 2 and 5 differ only in the flag they pass to CalendarLoadingIntent: false
            // here, true for 5.
            2 ->
                holder.schedulingViewModel.submitInvite(CalendarLoadingIntent(false))

            3 -> {
                // CloseEvent is submitted before the scheduling state is read. Any change that
                // submitInvite applies synchronously is therefore part of the selection re-applied
                // below.
                holder.schedulingViewModel.submitInvite(CloseEvent)
                holder.binding.calendarView.refresh()

                val schedulingViewModel = holder.schedulingViewModel
                val schedulingState = LiveDataUtils.requireValue(schedulingViewModel.uiState)
                holder.setCalendarSelection(
                    schedulingState.selectedDate,
                    schedulingViewModel.isCalendarLoaded(),
                    schedulingState.multiDateSelectionList
                )
            }

            // The feature flag chooses between redrawing locally and sending the normalized month
            // to scheduling. The attendance load further down runs after either path.
            4 -> {
                val calendarComponentViewModel = holder.calendarComponentViewModel
                val isFeatureEnabled = calendarComponentViewModel.featureConfigManager
                    .isFeatureEnabled()
                val schedulingViewModel = holder.schedulingViewModel
                val monthDate = state.monthDate
                if (isFeatureEnabled) {
                    schedulingViewModel.submitInvite(CloseEvent)
                    holder.binding.calendarView.refresh()

                    val schedulingState = LiveDataUtils.requireValue(schedulingViewModel.uiState)
                    holder.setCalendarSelection(
                        schedulingState.selectedDate,
                        schedulingViewModel.isCalendarLoaded(),
                        schedulingState.multiDateSelectionList
                    )
                } else {
                    // Only this path needs monthDate. If it is null, checkNotNull throws
                    // IllegalStateException with the message "Date is not found.".
                    val month = checkNotNull(monthDate?.let { DateHelpers.startOfDay(it) }) {
                        "${Date::class.java.simpleName} is not found."
                    }
                    schedulingViewModel.submitInvite(SchedulingMonthSelectedIntent(month))
                }

                val attendanceFeatureConfig =
                    holder.calendarComponentViewModel.featureConfigManager.config.attendance
                // This check is independent of isFeatureEnabled above, so attendance can load even
                // when the month was not sent to scheduling. In that case, a null monthDate fails
                // here instead.
                if (attendanceFeatureConfig.enabled) {
                    // Load attendance data.
                    val startDate = checkNotNull(monthDate?.let { DateHelpers.firstOfMonth(it).startOfWeek() }) {
                        "${Date::class.java.simpleName} is not found."
                    }
                    // The range runs from startOfWeek of the month's first day to endOfWeek of its
                    // last day. When the month does not start or end on a week boundary, it can
                    // include days from the neighbouring months.
                    val endDate = checkNotNull(monthDate?.let { DateHelpers.endOfMonth(it).endOfWeek() }) {
                        "${Date::class.java.simpleName} is not found."
                    }
                    holder.attendanceComponentViewModel.handleAction(
                        LoadAttendanceIntent(
                            startDate,
                            endDate
                        )
                    )
                }
            }

            5 ->
                holder.schedulingViewModel.submitInvite(CalendarLoadingIntent(true))
        }
    }

    /**
     * Handles scheduling ordinals 6, 8 and 13 and ignores the rest.
     */
    private fun handleSchedulingEvent(state: SchedulingState) {
        when (state.type.ordinal) {
            6 -> {
                val calendarView = holder.binding.calendarView
                // Clearing and pushing the empty list first removes every earlier highlight. If
                // dayDecorator is null, the calendar stays without decorators.
                calendarView.decorators.clear()
                // items is given the same list instance as decorators, not a copy, so later edits
                // to decorators show up in the adapter too.
                calendarView.adapter.items = calendarView.decorators
                calendarView.adapter.notifyChanged()

                // Only the attendance day decorator is put back.
                val attendanceDayDecorator = calendarView.dayDecorator
                if (attendanceDayDecorator != null) {
                    calendarView.decorators.add(attendanceDayDecorator)
                    calendarView.adapter.items = calendarView.decorators
                    calendarView.adapter.notifyChanged()
                }

                calendarView.adapter.notifyChanged()
            }

            // Takes the date and the multi-date list from the incoming state itself instead of
            // re-reading uiState.
            8 -> {
                val multiDateSelectionList = state.multiDateSelectionList
                val selectedDate = state.selectedDate

                holder.binding.calendarView.refresh()
                holder.setCalendarSelection(
                    selectedDate,
                    holder.schedulingViewModel.isCalendarLoaded(),
                    multiDateSelectionList
                )
            }

            // When the feature flag is on, this type is ignored.
            13 -> {
                val calendarComponentViewModel = holder.calendarComponentViewModel
                val isFeatureEnabled = calendarComponentViewModel.featureConfigManager
                    .isFeatureEnabled()
                if (!isFeatureEnabled) {
                    val multiDateSelectionList = state.multiDateSelectionList
                    val selectedDate = state.selectedDate

                    holder.binding.calendarView.refresh()
                    holder.setCalendarSelection(
                        selectedDate,
                        holder.schedulingViewModel.isCalendarLoaded(),
                        multiDateSelectionList
                    )
                }
            }
        }
    }
}
