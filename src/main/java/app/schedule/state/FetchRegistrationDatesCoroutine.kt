/*
 * Loads registration dates for the current office location between two dates and merges them into
 * the view model's date map. The feature config picks the path. Without booking history, it runs
 * the registration query through RequestDispatcher and keys whole-day dates by their start of day.
 * With booking history, it uses the partial-day call and its converter to build the map. Both
 * paths call onSuccess after merging and split failures into server and network callbacks.
 */
package app.schedule.state

import app.apollo.cache.RequestDispatcher
import app.core4.startOfDay
import app.graphql.RegistrationDate
import app.graphql.EmployeeRegistrationQuery
import app.graphql.RegistrationDateInfo
import app.models.convert.toScheduleDateMap
import com.mireno.app.ui.screens.schedule.ScheduleViewModel.Companion.mergeDateMap
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

suspend fun ScheduleViewModel.fetchRegistrationDatesCoroutine(
    onStart: () -> Unit,
    startDate: Date,
    endDate: Date,
    onSuccess: () -> Unit,
    onServerError: () -> Unit,
    onNetworkError: () -> Unit
) {
    onStart()

    // onStart has already run when a missing location throws here, and no result callback is
    // called.
    val locationId = officeLocationManager.currentLocationId()
        ?: throw IllegalStateException("locationId was not found while attempting to fetch employee registration dates.")

    // User documents are requested when either health-check or vaccination verification is on.
    val includeUserDocuments = with(featureConfigManager.state) {
        healthCheckVerification || vaccinationVerification
    }

    when {
        !featureConfigManager.isBookingHistoryEnabled() -> {
            val request = networkRepository.client.query(
                EmployeeRegistrationQuery(locationId, startDate, endDate, includeUserDocuments)
            )

            RequestDispatcher.dispatch(request, 3)

            // Server errors and network failures leave the date map untouched and call separate
            // handlers.
            when (val response = networkRepository.request(request, true)) {
                is EnvoyResponse.Success -> {
                    val newDateMap =
                        (response.requiredResponse.employeeRegistration.registrationDates as ArrayList<RegistrationDate>)
                            .associate { it.date.startOfDay() to ScheduleDate(it) }.let(::LinkedHashMap)

                    mergeDateMap(this, newDateMap)
                    onSuccess()
                }
                is EnvoyResponse.ErrorResponse -> {
                    Timber.e("Failed to fetch employee registration dates due to server error: ${response.statusCode}")
                    onServerError()
                }
                is EnvoyResponse.NetworkError -> {
                    Timber.e("Failed to fetch employee registration dates due to network error.")
                    onNetworkError()
                }
            }
        }

        else -> {
            // Here the map keys come from toScheduleDateMap rather than from startOfDay.
            when (val response = networkRepository.getRegistrationDates(locationId, startDate, endDate, includeUserDocuments)) {
                is EnvoyResponse.Success -> {
                    val newDateMap =
                        (response.requiredResponse.employeeRegistrationPartialDay.registrationDates as ArrayList<RegistrationDateInfo>).toScheduleDateMap()

                    mergeDateMap(this, newDateMap)
                    onSuccess()
                }
                is EnvoyResponse.ErrorResponse -> {
                    Timber.e("Failed to fetch employee registration dates due to server error: ${response.statusCode}")
                    onServerError()
                }
                is EnvoyResponse.NetworkError -> {
                    Timber.e("Failed to fetch employee registration dates due to network error.")
                    onNetworkError()
                }
            }
        }
    }
}
