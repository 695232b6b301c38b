/*
 * Reads intents from the view model's channel in order and turns each into analytics events, state
 * updates or week loads. A day tap logs its status and selects that day. A load-more request
 * computes the next date range and picks the API or legacy loader by feature flag. A page swipe
 * moves the selected day into the shown week, and a refresh re-anchors the selected day after a
 * time zone change and reloads the loaded range. collectIntents must run in a coroutine and
 * suspends until the channel is closed.
 */
package app.attendance.week

import app.core4.nextWeek
import app.core4.requireValue
import app.core4.startOfDay
import app.core4.weekOfYear
import app.util2.endOfWeek
import app.util2.logStateEvent
import app.util2.toCalendar
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.AttendanceDayType.MarkedStatus
import unnamed.AttendanceDayType.NoneStatus
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class WeekIntentCollector(private val viewModel: AttendanceWeekComponentViewModel) {

    /** The device's zone when the chosen day was last set: a day stands at its midnight there. */
    private var zone = TimeZone.getDefault()

    suspend fun collectIntents() {
        // With collectLatest, a handler still suspended when the next intent arrives is cancelled
        // before that intent is handled.
        viewModel.eventLiveData
            .receiveAsFlow()
            .collectLatest { intent: AttendanceIntent ->
                when (intent) {
                    is AttendanceDateSelectedIntent -> {
                        val date = intent.selectedDate
                        val status = intent.attendanceDayType
                        // Any day type other than the two handled gives an empty status string in
                        // the event.
                        val statusString = when (status) {
                            is MarkedStatus -> if (status.isCheckedIn) "scheduled_checked_in" else "scheduled_not_checked_in"
                            is NoneStatus -> "not_scheduled"
                            else -> ""
                        }
                        viewModel.analytics.logStateEvent(
                            "MOBILE_HOME_PAGE_DAY_SELECTED",
                            "Element Tapped",
                            "home",
                            linkedMapOf(
                                "element_identifier" to "day",
                                "status" to statusString,
                                "date" to date
                            )
                        )
                        // setValue takes effect at once and must run on the main thread, unlike
                        // the postValue used for load-more.
                        viewModel.state.value =
                            viewModel.state.requireValue().copy(
                                loadState = LoadState.ATTENDANCE_DAY_SELECTED,
                                selectedDate = intent.selectedDate
                            )

                    }

                    is LoadMoreIntent -> {
                        // A second load-more is ignored while the state still reads LOADING_MORE.
                        if (viewModel.state.requireValue().loadState != LoadState.LOADING_MORE) {

                            // postValue applies later on the main thread, so the reads just below
                            // still see the previous state; only loadState differs, and the range
                            // is read from the same fields.
                            viewModel.state.postValue(
                                viewModel.state.requireValue()
                                    .copy(loadState = LoadState.LOADING_MORE)
                            )

                            // The next period starts one day after the last loaded date, so a last
                            // loaded Sunday gives the following Monday; with nothing loaded yet it
                            // starts now.
                            val startOfTimePeriod =
                                viewModel.state.requireValue().lastAttendanceDateLoaded?.let { lastDate ->
                                    Calendar.getInstance().apply {
                                        time = lastDate
                                        add(Calendar.DAY_OF_WEEK, 1)
                                    }.time
                                }
                                    ?: Date()

                            // The end is obtained by applying nextWeek and then endOfWeek to the
                            // start.
                            val  endOfTimePeriod = startOfTimePeriod.nextWeek().endOfWeek()

                            val startDate = viewModel.resolveStartDate(startOfTimePeriod,endOfTimePeriod)

                            // The feature flag picks the loader; load-more passes true as the
                            // third argument where refresh passes false.
                            if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
                                viewModel.loadWeekFromApi(
                                    startOfTimePeriod,
                                    startDate,
                                    true,
                                )
                            }
                            else{
                                viewModel.loadWeekFromLegacy(
                                    startOfTimePeriod,
                                    startDate,
                                    true,
                                )
                            }
                        }
                    }

                    is SchedulePageSelectedIntent -> {
                        // Pages map to runs of seven values in the map's iteration order: with 15
                        // days, the chunks hold 7, 7 and 1 days, and page 2 covers only the last
                        // one.
                        val currentPage = intent.page
                        val weeks = viewModel.state.requireValue().scheduleDayList.values.chunked(7)
                        val selectedWeekStartDate =
                            weeks.getOrNull(currentPage)?.firstOrNull()?.date

                        // Nothing changes when the page has no chunk, or when the selected day is
                        // already that chunk's first day.
                        if (selectedWeekStartDate != null && viewModel.state.requireValue().selectedDate != selectedWeekStartDate) {
                            var lastLocalSchedule: Date? = null
                            if (currentPage < weeks.size){
                                lastLocalSchedule =
                                    weeks[currentPage].lastOrNull()?.date
                            }

                            // Here && binds tighter than ||. The selection moves when the chunk
                            // has no last day, or when the selected day is neither that last day
                            // nor strictly between the chunk's first and last days. For example, a
                            // selected Wednesday inside the shown chunk stays, while a day from
                            // another week moves.
                            if (lastLocalSchedule == null || viewModel.state.requireValue().selectedDate!=lastLocalSchedule && !(viewModel.state.requireValue().selectedDate.after(selectedWeekStartDate) && viewModel.state.requireValue().selectedDate.before(lastLocalSchedule))) {
                                // If the page's week number matches today's, today's midnight is
                                // chosen; otherwise the Monday of the first day's week, with that
                                // day's time of day kept.
                                val updatedDateInitial =
                                    if (Date().weekOfYear() == selectedWeekStartDate.weekOfYear()) Date().startOfDay() else selectedWeekStartDate.toCalendar()
                                        .apply {
                                            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                                        }.time


                                // The event records only the week-of-year number of the page's
                                // first day.
                                viewModel.analytics.logStateEvent(
                                    "MOBILE_HOME_PAGE_WEEK_CHANGED",
                                    "week_changed",
                                    "home",
                                    linkedMapOf(
                                        "selected_week_of_year" to selectedWeekStartDate.weekOfYear(),
                                    )
                                )
                                viewModel.state.value =
                                    viewModel.state.requireValue().copy(
                                        loadState = LoadState.WEEK_CHANGED,
                                        selectedDate = updatedDateInitial
                                    )
                            }
                        }
                    }

                    is CalendarPageSelectedIntent -> {
                        // Same handling as schedule pages, applied to the calendar day map and its
                        // pages.
                        val currentPage = intent.page
                        val weeks = viewModel.state.requireValue().calendarDayList.values.chunked(7)
                        val selectedWeekStartDate =
                            weeks.getOrNull(currentPage)?.firstOrNull()?.date

                        if (selectedWeekStartDate != null && viewModel.state.requireValue().selectedDate != selectedWeekStartDate) {
                            var lastLocalSchedule: Date? = null
                            if (currentPage < weeks.size){
                                lastLocalSchedule =
                                    weeks[currentPage].lastOrNull()?.date
                            }

                            if (lastLocalSchedule == null || viewModel.state.requireValue().selectedDate!=lastLocalSchedule && !(viewModel.state.requireValue().selectedDate.after(selectedWeekStartDate) && viewModel.state.requireValue().selectedDate.before(lastLocalSchedule))) {
                                val updatedDateInitial =
                                    if (Date().weekOfYear() == selectedWeekStartDate.weekOfYear()) Date().startOfDay() else selectedWeekStartDate.toCalendar()
                                        .apply {
                                            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                                        }.time


                                viewModel.analytics.logStateEvent(
                                    "MOBILE_HOME_PAGE_WEEK_CHANGED",
                                    "week_changed",
                                    "home",
                                    linkedMapOf(
                                        "selected_week_of_year" to selectedWeekStartDate.weekOfYear(),
                                    )
                                )
                                viewModel.state.value =
                                    viewModel.state.requireValue().copy(
                                        loadState = LoadState.WEEK_CHANGED,
                                        selectedDate = updatedDateInitial
                                    )
                            }
                        }
                    }

                    is RefreshIntent -> {
                        // After an office switch moved the device's zone, the chosen day keeps its
                        // date, at its midnight in the new zone, where the reloaded days stand.
                        if (zone != TimeZone.getDefault()) {
                            // The selected instant is read in the previous zone, because the same
                            // instant read in the new zone can fall on a different calendar day.
                            val day = Calendar.getInstance(zone).apply { time = viewModel.state.requireValue().selectedDate }
                            zone = TimeZone.getDefault()
                            // clear() zeroes every field before year, month and day are set, so
                            // the result is exactly midnight in the new default zone.
                            val sameDate = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }.time
                            viewModel.state.value = viewModel.state.requireValue().copy(selectedDate = sameDate)
                        }
                        // A reload needs both ends of a loaded range and no full LOADING in
                        // progress; LOADING_MORE does not block it, and the run block is the body
                        // of this if.
                        if (viewModel.state.requireValue().firstAttendanceDateLoaded != null && viewModel.state.requireValue().lastAttendanceDateLoaded != null && viewModel.state.requireValue().loadState != LoadState.LOADING)
                        run {
                            val firstAttendanceDate = viewModel.state.requireValue().firstAttendanceDateLoaded
                            val lastAttendanceDate = viewModel.state.requireValue().lastAttendanceDateLoaded

                            // The start date is resolved from the whole loaded range, first to
                            // last date.
                            val startDate = viewModel.resolveStartDate(firstAttendanceDate!!,lastAttendanceDate!!)

                            // The reload starts at the first loaded date and passes false, where
                            // load-more passes true.
                            if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
                                viewModel.loadWeekFromApi(
                                    firstAttendanceDate,
                                    startDate,
                                    false
                                )
                            }
                            else{
                                viewModel.loadWeekFromLegacy(
                                    firstAttendanceDate,
                                    startDate,
                                    false
                                )
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
    }
}
