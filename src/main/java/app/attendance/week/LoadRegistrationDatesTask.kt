/*
 * Fetches the employee's registration dates for a date range at the current office and stores them
 * as the schedule day map in the view model's state. It follows the same path as the
 * calendar-states load. On success the list is converted to a date-keyed map, which is merged over
 * or replaces the existing schedule days, and the loaded range is updated. Failures only log and
 * show an error.
 */
package app.attendance.week

import app.core4.requireValue
import app.graphql.EmployeeRegistrationPartialDay
import app.graphql.RegistrationDateInfo
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.models.ScheduleDate
import app.models.convert.toScheduleDateMap
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

suspend fun AttendanceWeekComponentViewModel.loadRegistrationDatesTask(
    startDate: Date,
    endDate: Date,
    includeIncompleteEvents: Boolean
) {
    // The office ID is resolved inline as the first argument, so a missing location throws before
    // any request starts.
    val response = networkRepository.getRegistrationDates(
        officeLocationManager.currentLocationId() ?: error("${String::class.java} is not found."),
        startDate,
        endDate,
        false
    )

    when (response) {
        is EnvoyResponse.Success -> {
            val employeeRegistrationPartialDayReport =
                response.requiredResponse as EmployeeRegistrationPartialDay
            // The registration list is cast to ArrayList before conversion, so the response must
            // hold that list type.
            val newAttendanceDays =
                (employeeRegistrationPartialDayReport.employeeRegistrationPartialDay.registrationDates as ArrayList<RegistrationDateInfo>).toScheduleDateMap()
            val mergedAttendanceDayList: MutableMap<Date, ScheduleDate> = mutableMapOf()
            if (includeIncompleteEvents) {
                // Existing schedule days are kept, and any date present in both maps takes the
                // newly fetched value.
                mergedAttendanceDayList.putAll(state.requireValue().scheduleDayList + newAttendanceDays)
            } else {
                mergedAttendanceDayList.putAll(newAttendanceDays)
            }
            // Both loaders write ATTENDANCE_DAYS_LOADED and the same range fields, so whichever
            // finishes last decides lastAttendanceDateLoaded.
            state.value = state.requireValue().copy(
                loadState = LoadState.ATTENDANCE_DAYS_LOADED,
                scheduleDayList = mergedAttendanceDayList,
                firstAttendanceDateLoaded = if (includeIncompleteEvents) {
                    state.requireValue().firstAttendanceDateLoaded
                } else {
                    startDate
                },
                lastAttendanceDateLoaded = endDate
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to fetch employee registration dates due to server error: ${response.statusCode}")
            showError(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to fetch employee registration dates due to network error.")
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
