/*
 * Resolves an employee picked in map search to one of their desks and selects that desk on the
 * map. It builds a desks-by-email GraphQL query bounded by the receiver's interval, plus a
 * calendar-events filter covering the next day, and runs it. It then picks a desk, checks that the
 * desk's floor has a plan and applies visibility rules that depend on a feature flag. Only a fully
 * accepted desk writes a new SEARCH_RESULT_SELECTED state into the view model; every other outcome
 * shows a title or builds an error state instead.
 */
package app.mapsearch

import app.apollo.cache.RequestDispatcher
import app.card.StateError
import app.core4.requireValue
import app.graphql.GetDesksByEmailQuery
import app.models.convert.networkError
import app.schema.GetDesksByEmailInput
import app.schema.RoomCalendarEventsFilterInput
import com.mireno.app.R
import com.apollographql.apollo3.api.Optional
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.toMapFeature
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Calendar
import java.util.Date
import timber.log.Timber

 /**
  * The receiver supplies only the interval; the state that is copied and written at the end is
  * read fresh from viewModel.state.
  */
 suspend fun MapSearchState.employeeFeatureLookup(viewModel: MapSearchViewModel, employee: MapEmployee, originalQuery: String) {
        val repository = viewModel.networkRepository
        val employeeEmail = employee.email.toString()
        val interval = this.interval
        val start = interval.start
        val endDate = interval.endDate
        // Missing interval bounds become Optional.Absent; present ones are sent as ISO-8601
        // instant strings produced by Date.toInstant().
        val input = GetDesksByEmailInput(
            originalQuery,
            employeeEmail,
            if (start == null) Optional.Absent else Optional.Present(start.toInstant().toString()),
            if (endDate != null) Optional.Present(endDate.toInstant().toString()) else Optional.Absent
        )
        // Calendar events from now until one day later
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.time = now
        // Adding 1 to DAY_OF_WEEK moves the date forward one day, so the filter runs from now to
        // the same clock time tomorrow, e.g. 10:00 today to 10:00 tomorrow.
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        val filter = RoomCalendarEventsFilterInput(now, calendar.time, 3)
        // Start and end dates are passed both inside the input and as separate query arguments,
        // and either may be null here.
        val query = GetDesksByEmailQuery(input, start, endDate, filter)
        val call = repository.client.query(query)
        RequestDispatcher.setFetchMode(call, 3)
        when (val response = repository.execute(call, true)) {
            is EnvoyResponse.Success -> {
                // Only entries whose map feature converts to a DeskMapFeature with a non-null desk
                // are kept, each paired with its feature. Entries with no mapFeature or with
                // another feature type are dropped.
                val selectableMapDeskList = response.requiredResponse.desksByEmail.mapNotNull { entry ->
                    val feature = entry.mapFeature?.let { it.mapFeatureFragment.toMapFeature() }
                    val deskFeature = feature as? DeskMapFeature
                    val mapDesk = deskFeature?.desk
                    if (mapDesk != null) Pair(mapDesk, deskFeature) else null
                }
                // The first desk with any reservation wins, with the first desk that has an
                // assigned employee as the fallback. For example, [A assigned, B reserved] selects
                // B, and a list with neither kind yields null.
                val selectedFeatureResult = selectableMapDeskList.firstOrNull { it.first.reservations.isNotEmpty() } ?: selectableMapDeskList.firstOrNull { it.first.assignedEmployee != null }

                val selectedFeatureMapDesk =  selectedFeatureResult?.first

                val selectedDeskFeature = selectedFeatureResult?.second

                if ((selectedFeatureMapDesk != null) && (selectedDeskFeature != null)){
                    // The desk's floor is looked up among floors that have plans; if it is not
                    // among them, the denied-reserved-desk title is shown and the state is left
                    // unchanged.
                    val selectedFloor = selectedFeatureMapDesk.floorId.let { floorId ->
                        viewModel.officeLocationManager.floorsWithPlans.firstOrNull { it.id == floorId }
                    }
                    if (selectedFloor == null) {
                        viewModel.showTitle(R.string.maps_denied_reserved_desk_description)
                        return
                    }

                    // With map version history enabled, the search stops with showTitle(null) when
                    // the desk is not the user's reserved desk but is visible to the user.
                    // Otherwise the email and ownership checks against the interval apply, with
                    // the same early return.
                    if (viewModel.featureConfigManager.isMapVersionHistoryEnabled()) {
                        if (!viewModel.settingsStore.isUserReservedDesk(selectedFeatureMapDesk)) {
                            if (viewModel.settingsStore.isDeskVisibleToUser(selectedFeatureMapDesk)) {
                                viewModel.showTitle(null)
                                return
                            }
                        }
                    } else {
                        if (!viewModel.settingsStore.isSameEmployeeEmail(selectedFeatureMapDesk, this.interval)) {
                            if (viewModel.settingsStore.isDeskOwnedByUser(selectedFeatureMapDesk, this.interval)) {
                                viewModel.showTitle(null)
                                return
                            }
                        }
                    }

                    // This is the only path that writes viewModel.state: the current state is
                    // copied with the chosen desk feature, the employee and the matched floor's
                    // id.
                    val updatedState = viewModel.state.requireValue()
                        .copy(type = SearchUiAction.SEARCH_RESULT_SELECTED,
                            selectedFeature = selectedDeskFeature,
                            selectedEmployee = employee,
                            selectedFloorId = selectedFloor.id,
                        )

                    viewModel.state.value = updatedState
                } else {
                    // This is reached when no desk has reservations or an assigned employee, which
                    // includes an empty result list.
                    viewModel.showTitle(R.string.maps_no_desk_search_result)
                    return
                }
            }
            is EnvoyResponse.ErrorResponse -> {
                // In both error branches the error state is built from the receiver, not from
                // viewModel.state.
                Timber.e("Failed to retrieve map feature associated to employee due to server error: ${response.statusCode}")
                this.withError(StateError(
                    titleResId = R.string.generic_error_title,
                    messageResId = R.string.generic_error_message
                ))
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to retrieve scheduled employees due to network error.")
                this.withError(networkError(null))
            }
        }
    }
