/*
 * Fetches phone-number warnings for a location, looked up by its name, and copies them into the
 * view model state only when at least one employee or visitor flow is counted as misconfigured.
 * Server and network errors are only logged, and the state stays as it was.
 */
package app.emergency

import app.apollo.RequestWrapper as ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.core4.LiveDataUtils
import app.graphql.AnnouncementLocationWarningsQuery
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal class LocationWarningLoader(
    private val viewModel: SendEmergencyNotificationViewModel,
    private val locationName: String
) {
    suspend fun load() {
        val repository = viewModel.templateRepository
        val call = ApolloCall(repository.client as ApolloClient, AnnouncementLocationWarningsQuery(locationName))
        call.fetchPolicy(FetchPolicy.CacheAndNetwork)
        val response = repository.execute(call, true)
        when (response) {
            is EnvoyResponse.Success -> {
                with(response.requiredResponse) {
                    val employeesWithoutPhoneNumbers = announcementLocationWarnings.employeesWithoutPhoneNumbers
                    val visitorFlowsWithoutPhoneNumbers = announcementLocationWarnings.visitorFlowsWithoutPhoneNumberRequired
                    // A missing section or count falls back to 0, so absent data never triggers
                    // the state update below.
                    val employeesWithoutPhoneNumbersCount = employeesWithoutPhoneNumbers?.count?.misconfigured ?: 0
                    val visitorFlowsWithoutPhoneNumbersCount = visitorFlowsWithoutPhoneNumbers?.count?.misconfigured ?: 0
                    val employeesCount = employeesWithoutPhoneNumbers?.count?.total ?: 0
                    val visitorFlowsCount = visitorFlowsWithoutPhoneNumbers?.count?.total ?: 0
                    // Example: 3 of 10 employees and 0 of 4 visitor flows misconfigured sets
                    // totals 10 and 4 and misconfigured counts 3 and 0; with both misconfigured
                    // counts at 0 nothing is written, so earlier values remain.
                    if (employeesWithoutPhoneNumbersCount > 0 || visitorFlowsWithoutPhoneNumbersCount > 0) {
                        val data = viewModel.state
                        // requireValue expects state to already hold a value, which copy then
                        // updates with the four counts.
                        data.value = LiveDataUtils.requireValue(data).copy(
                            totalEmployeesPhoneCount = employeesCount,
                            totalVisitorsPhoneCount = visitorFlowsCount,
                            totalEmployeesPhoneMisconfiguredCount = employeesWithoutPhoneNumbersCount,
                            totalVisitorsPhoneMisconfiguredCount = visitorFlowsWithoutPhoneNumbersCount
                        )
                    }
                }
            }
            is EnvoyResponse.ErrorResponse -> {
                response.errorList.let {
                    // Only the first reported error is included in the log message.
                    Timber.e("Failed to load announcement location warnings due to a server error: ${it?.first()}")
                }
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to load announcement location warnings due to network error.")
            }
        }
    }
}
