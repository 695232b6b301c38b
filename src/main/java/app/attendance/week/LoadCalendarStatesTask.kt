/*
 * Fetches calendar states for a date range at the current office and folds them into the view
 * model's state. On success the list is converted to a date-keyed map. That map is either merged
 * over the existing calendar days or used alone, and the loaded date range is updated. Server and
 * network failures are logged and shown through showError instead, and the state is left
 * unchanged.
 */
package app.attendance.week

import app.core4.requireValue
import app.graphql.CalendarStatesData
import com.mireno.app.ui.models.CalendarDate
import app.models.convert.toDateMap
import app.graphql.CalendarStatesForDate
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

suspend fun AttendanceWeekComponentViewModel.loadCalendarStatesTask(
    startDate: Date,
    endDate: Date,
    includeIncompleteEvents: Boolean
) {
    // Throws IllegalStateException when no office location is current, so no request is made
    // without one.
    val officeId = officeLocationManager.currentLocationId()
        ?: error("${String::class.java} is not found.")
    @Suppress("UNCHECKED_CAST")
    val response = attendanceRepository.fetchByDateRange(
        officeId,
        startDate,
        endDate,
        false
    ) as EnvoyResponse<CalendarStatesData>
    when (response) {
        is EnvoyResponse.Success -> {
            val calendarStatesData = response.requiredResponse as CalendarStatesData
            @Suppress("UNCHECKED_CAST")
            val newCalendarDays = (calendarStatesData.calendarStatesForDates as ArrayList<CalendarStatesForDate>).toDateMap()
            val mergedCalendarDays = mutableMapOf<Date, CalendarDate>()
            if (includeIncompleteEvents) {
                // Map plus keeps entries from both maps, and the new map wins on shared dates. For
                // example, old {Mon, Tue} plus new {Tue, Wed} gives Mon, the new Tue, and Wed.
                mergedCalendarDays.putAll(state.requireValue().calendarDayList + newCalendarDays)
            } else {
                mergedCalendarDays.putAll(newCalendarDays)
            }
            // When merging, the start of the loaded range is kept and only the end moves to
            // endDate. A non-merging load sets both bounds to the requested range.
            state.value = state.requireValue().copy(
                loadState = LoadState.ATTENDANCE_DAYS_LOADED,
                calendarDayList = mergedCalendarDays,
                firstAttendanceDateLoaded = if (includeIncompleteEvents) {
                    state.requireValue().firstAttendanceDateLoaded
                } else {
                    startDate
                },
                lastAttendanceDateLoaded = endDate
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to load calendar states for dates due to server error: ${response.statusCode}")
            showError(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load calendar states for dates due to network error.")
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
