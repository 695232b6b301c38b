/*
 * Loads the employee's average weekly attendance for a date range and folds the result into the
 * component's state. It builds an attendance query, asks for cache-and-network fetching and runs
 * the query through the network repository. On success it logs an analytics event and copies the
 * current state with the loaded value and dates. On a server or network failure it logs analytics
 * and an error line, then posts an error whose retry action reloads the same range.
 */
package app.attendance

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.core4.LiveDataUtils
import app.graphql.EmployeeAttendanceQuery
import app.models.convert.ErrorStateFactory
import app.util2.AnalyticsHelpers
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

internal suspend fun AttendanceComponentViewModel.loadAttendanceCoroutine(startDate: Date, endDate: Date) {
    val queryAttendanceRequest = EmployeeAttendanceQuery(startDate, endDate)
    val call = networkRepository.client.query(queryAttendanceRequest)
    call.fetchPolicy(FetchPolicy.CacheAndNetwork)
    val response = networkRepository.request(call, true)
    when (response) {
        is EnvoyResponse.Success -> {
            AnalyticsHelpers.logEventWithData(analyticsManager, "MOBILE_ATTENDANCE_LOAD_SUCCESS", "schedule")
            // If the employee or its performance data is missing, the safe calls give a null value
            // rather than an error, so the state still becomes EMPLOYEE_ATTENDANCE_LOADED.
            val attendanceValue =
                response.requiredResponse.me.employee?.basicAttendancePerformance?.averageWeeklyAttendance
            // copy keeps destination and error from the current state; only the type, value and
            // dates change.
            state.value = LiveDataUtils.requireValue(state).copy(
                type = AttendanceEventType.EMPLOYEE_ATTENDANCE_LOADED,
                attendanceValue = attendanceValue,
                startDate = startDate,
                endDate = endDate
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            AnalyticsHelpers.logEventWithData(analyticsManager, "MOBILE_ATTENDANCE_LOAD_FAILURE", "schedule")
            // Only the first server error message is logged; a null or empty error list prints
            // null.
            Timber.e("Failed to fetch employee attendance due to server error: " +
                    "${response.errorList?.firstOrNull()?.message}.")
            postError(
                ErrorStateFactory.genericError(
                    action = AttendanceRangeClickAction(
                        viewModel = this,
                        startDate = startDate,
                        endDate = endDate
                    )
                )
            )
            }
        is EnvoyResponse.NetworkError -> {
            AnalyticsHelpers.logEventWithData(analyticsManager, "MOBILE_ATTENDANCE_LOAD_FAILURE", "schedule")
            Timber.e("Failed to fetch employee attendance due to network error.")
            postError(
                ErrorStateFactory.networkError(
                    action = AttendanceRangeClickAction(
                        viewModel = this,
                        startDate = startDate,
                        endDate = endDate
                    )
                )
            )
            }
    }
}
