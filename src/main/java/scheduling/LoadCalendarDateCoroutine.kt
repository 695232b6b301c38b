/*
 * Fetches calendar info for one date over GraphQL and writes the outcome into the scheduling view
 * model. A successful response is combined with the calendar component's entry for that date into
 * a ScheduleDate, which is then stored in the schedule map and selected. Server and network
 * failures instead put an error with a retry action onto the state.
 */
package scheduling

import app.card.StateError
import app.core4.LiveDataUtils
import app.core4.DateHelpers
import app.graphql.CalendarInfoForDateQuery
import app.models.convert.ErrorStateFactory
import app.geofence.db.StringUtils
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import timber.log.Timber

internal suspend fun loadCalendarDateCoroutine(
    viewModel: SchedulingViewModel,
    date: Date,
    isPrefetching: Boolean
) {
    // error() throws IllegalStateException when no current location is set, since the query needs
    // a location id.
    val locationId = viewModel.officeLocationManager.currentLocationId()
        ?: error(StringUtils.typeMessage(String::class.java, " is not found."))

    val repository = viewModel.scheduleRepository
    val call = (repository!!.client as ApolloClient).query(CalendarInfoForDateQuery(date, locationId))
    // Prefetches use NetworkFirst; other loads use CacheAndNetwork, which can deliver a cached
    // result before the network one.
    call.fetchPolicy(if (isPrefetching) FetchPolicy.NetworkFirst else FetchPolicy.CacheAndNetwork)

    when (val result = repository.request(call, true)) {
        is EnvoyResponse.Success -> {
            val calendarInfo = result.requiredResponse.calendarInfoForDate?.calendarInfo
            val calendarDate =
                LiveDataUtils.requireValue(viewModel.calendarComponentViewModel.state).calendarDateMap[date]
            // Both the response's calendarInfo and the component's entry for this date must exist;
            // if either is missing, the error branch below runs, and it has no retry action.
            val scheduleDate = if (calendarDate != null && calendarInfo != null) {
                ScheduleDate(date, calendarDate, calendarInfo)
            } else null

            scheduleDate?.let {
                LiveDataUtils.requireValue(viewModel.scheduleViewModel.getScheduleLiveData()).dateMap.put(
                    date,
                    it
                )
                // Selects the date together with its first reservation's id, or a null id when the
                // date has no reservations.
                viewModel.getUiState().value = LiveDataUtils.requireValue(viewModel.getUiState())
                    .withSelection(
                        it.reservations.firstOrNull()?.id,
                        date
                    )
            } ?: run {
                Timber.e("Failed to load calendar info for date ${DateHelpers.formatMediumDate(date)}, no response returned.")
                viewModel.getUiState().value = LiveDataUtils.requireValue(viewModel.getUiState())
                    .withError(
                        StateError(
                            titleResId = R.string.message_oops_something_went_wrong_title,
                            messageResId = R.string.default_error_message,
                        )
                    )
            }
        }

        is EnvoyResponse.ErrorResponse -> {
            // Server errors keep a retry open with the same date and prefetch flag.
            Timber.e("Failed to load calendar info for date ${DateHelpers.formatMediumDate(date)} due to server error: ${result.statusCode}")
            viewModel.getUiState().value = LiveDataUtils.requireValue(viewModel.getUiState())
                .withError(
                    StateError(
                        titleResId = R.string.message_oops_something_went_wrong_title,
                        messageResId = R.string.default_error_message,
                        action = DateRetryAction(viewModel, date, isPrefetching)
                    )
                )
        }

        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load calendar info for date ${DateHelpers.formatMediumDate(date)} due to network error.")
            // Network errors go through setError with the shared network-error state rather than
            // withError on the UI state.
            viewModel.setError(
                ErrorStateFactory.networkError(
                    DateRetryAction(
                        viewModel,
                        date,
                        isPrefetching
                    )
                )
            )
        }
    }
}
