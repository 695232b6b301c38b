package scheduling

import app.card.StateError
import app.core4.LiveDataUtils
import app.core4.DateHelpers
import app.graphql.CalendarInfoForDateQuery
import app.models.convert.ErrorStateFactory
import app.navigation.ComposeHelpers
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import timber.log.Timber

/**
 * Loads calendar info for date into the schedule state. Every failure leaves an error on the UI,
 * and server or network errors offer a retry with the same arguments.
 */
internal suspend fun loadCalendarDateCoroutine(
    viewModel: SchedulingViewModel,
    date: Date,
    isPrefetching: Boolean
) {
    // A missing location id throws IllegalStateException before any request is made.
    val locationId = viewModel.sessionManager.currentLocationId()
        ?: error(ComposeHelpers.classMessage(String::class.java, " is not found."))

    val repository = viewModel.scheduleRepository
    val call = B.a_2(repository.client, CalendarInfoForDateQuery(locationId, date))
    J.p_2.b(call, if (isPrefetching) 4 else 5)

    when (val result = repository.execute(call, true)) {
        is EnvoyResponse.Success -> {
            // A successful response still counts as a failure when calendarInfo is null. It also
            // fails when the calendar component has no entry for date; that error carries no retry
            // action.
            val calendarInfo = result.requiredResponse.calendarInfoForDate?.calendarInfo
            val calendarDate =
                LiveDataUtils.requireValue(viewModel.calendarComponentViewModel.state).dateMap[date]
            val scheduleDate = if (calendarDate != null && calendarInfo != null) {
                ScheduleDate(date, calendarDate, calendarInfo)
            } else null

            scheduleDate?.let {
                // The stored date map is mutated in place. requireValue is used on each state, so
                // an unset state is not tolerated here.
                LiveDataUtils.requireValue(viewModel.scheduleViewModel.state).dateMap.put(
                    date,
                    it
                )
                // Selects the date's first reservation, or no reservation when the list is empty.
                viewModel.uiState.value = LiveDataUtils.requireValue(viewModel.uiState)
                    .withSelection(
                        it.reservations.firstOrNull()?.id,
                        date
                    )
            } ?: run {
                Timber.e("Failed to load calendar info for date ${DateHelpers.format(date)}, no response returned.")
                viewModel.uiState.value = LiveDataUtils.requireValue(viewModel.uiState)
                    .withError(
                        StateError(
                            titleResId = R.string.message_oops_something_went_wrong_title,
                            messageResId = R.string.default_error_message,
                        )
                    )
            }
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to load calendar info for date ${DateHelpers.format(date)} due to server error: ${result.statusCode}")
            viewModel.uiState.value = LiveDataUtils.requireValue(viewModel.uiState)
                .withError(
                    StateError(
                        titleResId = R.string.message_oops_something_went_wrong_title,
                        messageResId = R.string.default_error_message,
                        action = DateRetryAction(viewModel, date, isPrefetching)
                    )
                )
        }

        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load calendar info for date ${DateHelpers.format(date)} due to network error.")
            // Network errors go through showError, not straight into uiState.
            viewModel.showError(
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
