/*
 * Loads calendar states for a date range at the current office location and writes the result into
 * the view model's state LiveData. On success, the fetched dates are merged into the existing map.
 * Both error kinds set an ERROR state whose retry action repeats the same load.
 */
package app.calendar.state

import app.models.convert.toDateMap
import app.graphql.CalendarStatesData
import app.graphql.CalendarStatesForDate
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.LiveDataUtils
import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

internal suspend fun CalendarComponentViewModel.loadCalendarStates(
    startDate: Date?,
    endDate: Date?,
    isFullScreenLoading: Boolean,
    isForceRefresh: Boolean
) {
    // Throws IllegalStateException when there is no current location. client, startDate and
    // endDate must also be non-null despite the nullable parameters; the `!!` throws
    // NullPointerException otherwise.
    val locationId = checkNotNull(officeLocationManager.currentLocationId()) {
        "${String::class.java.simpleName} is not found."
    }
    @Suppress("UNCHECKED_CAST")
    val calendarDates = client!!.fetchByDateRange(
        locationId,
        startDate!!,
        endDate!!,
        isForceRefresh
    ) as EnvoyResponse<CalendarStatesData>

    // Any other response type leaves the state unchanged.
    when (calendarDates) {
        is EnvoyResponse.Success -> {
            val result = calendarDates.requiredResponse
            @Suppress("UNCHECKED_CAST")
            val calendarStates = (result.calendarStatesForDates as ArrayList<CalendarStatesForDate>).toDateMap()

            // putAll changes the map inside the current state, so dates from earlier ranges stay
            // and a repeated date is overwritten. Assigning value calls setValue, which must run
            // on the main thread.
            with(state) {
                val currentState = LiveDataUtils.requireValue(this)
                currentState.calendarDateMap.putAll(calendarStates)
                value = currentState.copy(
                    type = ClearSearchIntent.CALENDAR_DATE_MAP_UPDATED
                )
            }
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to load calendar states for dates due to server error: ${calendarDates.statusCode}")
            // Only type and error change, so the previous map stays. Inside `with`, `this` is the
            // LiveData, so the view model has to be written as `this@loadCalendarStates`.
            with(state) {
                value = LiveDataUtils.requireValue(this).copy(
                    type = ClearSearchIntent.ERROR,
                    error = StateError(
                        titleResId = R.string.cmn_unable_to_fetch_data,
                        messageResId = R.string.cmn_general_go_retry,
                        action = CalendarRefreshClickHandler(
                            this@loadCalendarStates,
                            startDate,
                            endDate,
                            isFullScreenLoading,
                            isForceRefresh
                        )
                    )
                )
            }
        }

        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load calendar states for dates due to network error.")
            val error = ErrorStateFactory.networkError(
                CalendarRefreshClickHandler(
                    this@loadCalendarStates,
                    startDate,
                    endDate,
                    isFullScreenLoading,
                    isForceRefresh
                )
            )
            with(state) {
                // Unlike the other branches, this uses postValue. It may be called from any thread
                // and takes effect later on the main thread; if several posts happen before then,
                // only the last one is delivered.
                postValue(
                    LiveDataUtils.requireValue(this).copy(
                        type = ClearSearchIntent.ERROR,
                        error = error
                    )
                )
            }
        }

        else -> Unit
    }
}
