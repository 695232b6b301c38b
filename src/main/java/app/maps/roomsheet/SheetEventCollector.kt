/*
 * Turns room bottom-sheet actions and map feature updates into state changes and GraphQL mutations
 * on a RoomSheetViewModel. With kind 0, each emitted value is matched by type. Check-in,
 * check-out, cancel, extend and booking intents send analytics, mark the state busy and run a
 * mutation inside viewModelScope, then either hand a RoomStatusUpdater to updateStatus or post an
 * error state. Dismiss, expand toggles and initial arguments rewrite the state directly. Any other
 * kind treats the value as a list of map features and refreshes the sheet when the shown room's
 * data has changed.
 */
package app.maps.roomsheet

import com.apollographql.apollo3.api.Optional
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import analytics.LoadTimeTracker
import android.os.SystemClock
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.LiveDataUtils.requireValue
import app.graphql.CheckInCalendarEventMutation
import app.graphql.CheckOutCalendarEventMutation
import app.graphql.CreateCalendarEventMutation
import app.graphql.ExtendCalendarEventMutation
import app.graphql.RoomRecord
import app.models.convert.ErrorStateFactory
import app.schema.CalendarEventInput
import app.schema.CheckInInput
import app.schema.CheckOutInput
import app.schema.ExtendEventInput
import app.schema.RoomCalendarEventsFilterInput
import app.util2.AnalyticsHelpers
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Room
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import com.apollographql.apollo3.ApolloClient

/**
 * Holds the view model whose state, repository and trackers every branch uses, and a kind
 * selector: 0 routes values to sheet-event handling, and any other value routes them to the
 * map-feature refresh.
 */
class SheetEventCollector(
    private val viewModel: RoomSheetViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Dispatches on kind first, then, for kind 0, on the runtime type of value; a value matching
     * none of the event types is ignored. Network work is launched in viewModelScope, so emit
     * returns before those mutations finish and the next event can arrive while one is still
     * running.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
    0 -> {
            when (val event = value) {
                is CheckInEvent -> {
                    val viewModel = viewModel
                    val analyticsTracker = viewModel.analyticsTracker as AnalyticsTracker

                    val state = requireValue(viewModel.stateLiveData())
                    val startDate = state.roomMeeting?.calendarEvent?.startDate
                    // Milliseconds from now until the meeting start: a meeting starting in 5
                    // minutes gives 300000, reported below as 300 seconds. A start already passed
                    // gives a negative number, and no start gives 0.
                    val diff = if (startDate != null) startDate.time - Date().time else 0L
                    analyticsTracker.sendTrackEvent(
                        "Element Tapped",
                        Pair("element_identifier", "check_in"),
                        Pair("screen", "map_details_rooms"),
                        Pair("check_in_early_in_seconds", TimeUnit.MILLISECONDS.toSeconds(diff)),
                    )

                    // The event id is read from the state again inside the coroutine rather than
                    // taken from the snapshot used for analytics above.
                    viewModel.viewModelScope.launch {
                    val calendarEventId = requireValue(viewModel.stateLiveData()).roomMeeting?.calendarEvent?.id
        // Without an event id there is nothing to check into, so an error is posted and the busy
        // status is never set.
        if (calendarEventId == null) {
                        viewModel.postState(ErrorStateFactory.genericError(null))
                        return@launch
                    }

                    val data = viewModel.stateLiveData()
                    // The sheet is marked as checking in before the request so observers can show
                    // progress; this happens only once the id check has passed.
                    data.value = requireValue(data).copy(type = RoomLoadStatus.ROOM_CHECKING_IN)

                    val state2 = requireValue(viewModel.stateLiveData())
                    // Read again after the status change, because the earlier copy replaced the
                    // LiveData value; a null room id is sent as Optional.Absent instead of a
                    // value.
                    val roomId = state2.requireRoom().id
                    val checkInInput = CheckInInput(
                        if (roomId == null) Optional.Absent else Optional.Present(roomId),
                        calendarEventId,
                    )

                    val repo = viewModel.templateRepository
                    // Three outcomes are handled: success hands updateStatus a RoomStatusUpdater
                    // built with 1, a server error posts a StateError with the check-in message,
                    // and a network failure posts the network error state.
                    when (val result = repo.execute(
                        (repo.client as ApolloClient).mutation(CheckInCalendarEventMutation(checkInInput)),
                        true
                    )) {
                        is EnvoyResponse.Success -> {
                    viewModel.updateStatus(RoomStatusUpdater(viewModel, 1))
                        }
                        is EnvoyResponse.ErrorResponse -> {
                            // The title resource is shared by the check-out, cancel and extend
                            // failures; only the message resource differs per action.
                            viewModel.postState(
                                StateError(
                            titleResId = R.string.load_rooms_continuation_error_2,
                            messageResId = R.string.sheet_event_collector_message_res_id,
                        )
                    )
                        }
                        is EnvoyResponse.NetworkError -> {
                            // Transport failures get the shared network error state rather than an
                            // action-specific message.
                            viewModel.postState(ErrorStateFactory.networkError(null))
                        }
                    }

                    }
                }

                is CheckOutEvent -> {
                    val viewModel = viewModel
                    val analyticsTracker = viewModel.analyticsTracker as AnalyticsTracker
                    analyticsTracker.sendTrackEvent(
                        "Element Tapped",
                        Pair("element_identifier", "check_out"),
                        Pair("screen", "map_details_rooms"),
                    )

                    viewModel.viewModelScope.launch {
                    // Follows the same sequence as check-in: a missing event id posts a generic
                    // error, otherwise the status becomes ROOM_CHECKING_OUT before the request.
                    val calendarEventId = requireValue(viewModel.stateLiveData()).roomMeeting?.calendarEvent?.id
        if (calendarEventId == null) {
                        viewModel.postState(ErrorStateFactory.genericError(null))
                        return@launch
                    }

                    val data = viewModel.stateLiveData()
                    data.value = requireValue(data).copy(type = RoomLoadStatus.ROOM_CHECKING_OUT)

                    val state2 = requireValue(viewModel.stateLiveData())
                    val roomId = state2.requireRoom().id
                    // As with check-in, the room id travels as an Optional, and the event id is
                    // required.
                    val checkOutInput = CheckOutInput(
                        if (roomId == null) Optional.Absent else Optional.Present(roomId),
                        calendarEventId,
                    )

                    val repo = viewModel.templateRepository
                    when (val result = repo.execute(
                        (repo.client as ApolloClient).mutation(CheckOutCalendarEventMutation(checkOutInput)),
                        true
                    )) {
                        is EnvoyResponse.Success -> {
                    // Success hands updateStatus a RoomStatusUpdater built with 2, the same value
                    // the cancel branch passes.
                    viewModel.updateStatus(RoomStatusUpdater(viewModel, 2))
                        }
                        is EnvoyResponse.ErrorResponse -> {
                            viewModel.postState(
                                StateError(
                            titleResId = R.string.load_rooms_continuation_error_2,
                            messageResId = R.string.sheet_event_collector_message_res_id_2,
                        )
                    )
                        }
                        is EnvoyResponse.NetworkError -> {
                            viewModel.postState(ErrorStateFactory.networkError(null))
                        }
                    }

                    }
                }

                is CancelEvent -> {
                    val viewModel = viewModel
                    val analyticsTracker = viewModel.analyticsTracker as AnalyticsTracker
                    // Only the element identifier distinguishes this tap event from the check-out
                    // one; no timing data is attached.
                    analyticsTracker.sendTrackEvent(
                        "Element Tapped",
                        Pair("element_identifier", "cancel"),
                        Pair("screen", "map_details_rooms"),
                    )

                    // The request below is built the same way as in the check-out branch,
                    // including the ROOM_CHECKING_OUT status and the CheckOutInput mutation.
                    viewModel.viewModelScope.launch {
                    val calendarEventId = requireValue(viewModel.stateLiveData()).roomMeeting?.calendarEvent?.id
        if (calendarEventId == null) {
                        viewModel.postState(ErrorStateFactory.genericError(null))
                        return@launch
                    }

                    val data = viewModel.stateLiveData()
                    data.value = requireValue(data).copy(type = RoomLoadStatus.ROOM_CHECKING_OUT)

                    val state2 = requireValue(viewModel.stateLiveData())
                    val roomId = state2.requireRoom().id
                    val checkOutInput = CheckOutInput(
                        if (roomId == null) Optional.Absent else Optional.Present(roomId),
                        calendarEventId,
                    )

                    val repo = viewModel.templateRepository
                    when (val result = repo.execute(
                        (repo.client as ApolloClient).mutation(CheckOutCalendarEventMutation(checkOutInput)),
                        true
                    )) {
                        is EnvoyResponse.Success -> {
                    viewModel.updateStatus(RoomStatusUpdater(viewModel, 2))
                        }
                        is EnvoyResponse.ErrorResponse -> {
                            viewModel.postState(
                                StateError(
                            titleResId = R.string.load_rooms_continuation_error_2,
                            messageResId = R.string.sheet_event_collector_message_res_id_2,
                        )
                    )
                        }
                        is EnvoyResponse.NetworkError -> {
                            viewModel.postState(ErrorStateFactory.networkError(null))
                        }
                    }

                    }
                }

                is ExtendEvent -> {
                    val viewModel = viewModel
                    val analyticsTracker = viewModel.analyticsTracker as AnalyticsTracker
                    // 15 minutes in seconds, 900, matching the 15 passed to ExtendEventInput
                    // below; both values must change together if the extension length changes.
                    val diff = TimeUnit.MINUTES.toSeconds(15L)
                    analyticsTracker.sendTrackEvent(
                        "Element Tapped",
                        Pair("element_identifier", "extend"),
                        Pair("screen", "map_details_rooms"),
                        Pair("duration_in_seconds", diff),
                    )

                    viewModel.viewModelScope.launch {
                    val calendarEventId = requireValue(viewModel.stateLiveData()).roomMeeting?.calendarEvent?.id
        if (calendarEventId == null) {
                        viewModel.postState(ErrorStateFactory.genericError(null))
                        return@launch
                    }

                    val data = viewModel.stateLiveData()
                    // Unlike check-in and check-out, no room id is read, because the mutation
                    // takes only the event id and the length.
                    data.value = requireValue(data).copy(type = RoomLoadStatus.ROOM_EXTENDING)

                    val repo = viewModel.templateRepository
                    when (val result = repo.execute(
                        (repo.client as ApolloClient).mutation(ExtendCalendarEventMutation(
                                input = ExtendEventInput(
                                    calendarEventId,
                                    15L,
                                )
                            )),
                        true
                    )) {
                        is EnvoyResponse.Success -> {
                    // Success passes 3 to RoomStatusUpdater.
                    viewModel.updateStatus(RoomStatusUpdater(viewModel, 3))
                        }
                        is EnvoyResponse.ErrorResponse -> {
                            viewModel.postState(
                                StateError(
                            titleResId = R.string.load_rooms_continuation_error_2,
                            messageResId = R.string.sheet_event_collector_message_res_id_3,
                        )
                    )
                        }
                        is EnvoyResponse.NetworkError -> {
                            // Network failures during extension post the same network error state
                            // as the other actions.
                            viewModel.postState(ErrorStateFactory.networkError(null))
                        }
                    }

                    }
                }

                is BookRoomIntent -> {
                    val durationMinutes = event.timeInMinutes
                    val currentFilterMode = event.filterMode
                    val viewModel = viewModel
                    viewModel.viewModelScope.launch {
                    // A zero or negative duration would give an end no later than the start, so it
                    // is rejected before any state change or analytics.
                    if (durationMinutes <= 0) {
                        viewModel.postState(ErrorStateFactory.genericError(null))
                        return@launch
                    }

                    val state = requireValue(viewModel.stateLiveData())
                    val currentInterval = state.interval
                    // The interval decides the start time, so without it no booking can be built.
                    if (currentInterval == null) {
                        viewModel.postState(ErrorStateFactory.genericError(null))
                        return@launch
                    }

                    val currentTime = Date()
                    // A future interval books from its own start: a sheet opened at 13:20 for
                    // 14:00 books from 14:00. An interval already begun books from now, and each
                    // case gets its own summary string.
                    val isFuture = currentInterval.start.after(currentTime)
                    val startTimeForBooking: Date
                    val bookingTitle: String
                    if (isFuture) {
                        startTimeForBooking = currentInterval.start
                        bookingTitle = viewModel.context.resources.getString(R.string.sheet_event_collector_booking_title)
                    } else {
                        startTimeForBooking = currentTime
                        bookingTitle = viewModel.context.resources.getString(R.string.sheet_event_collector_booking_title_2)
                    }

                    // The signed-in user's email is the only attendee on the new event.
                    val singletonList = listOf((viewModel.sessionManager as SessionManager2).requireUser().email)

                    val data = viewModel.stateLiveData()
                    // The busy status is set only after both checks pass, so a rejected intent
                    // changes nothing but the posted error.
                    data.value = requireValue(data).copy(type = RoomLoadStatus.ROOM_BOOKING)

                    val analyticsTracker = viewModel.analyticsTracker as AnalyticsTracker
                    // Tap analytics are sent after validation, so rejected bookings are not
                    // tracked, unlike the other actions, which track before their checks.
                    analyticsTracker.sendTrackEvent(
                        "Element Tapped",
                        Pair("element_identifier", "room"),
                        Pair("screen", "map_details_rooms"),
                        Pair("from_screen_filter_mode", currentFilterMode),
                    )

                    // Calendar field 12 is MINUTE
                    val calendar = Calendar.getInstance()
                    calendar.time = startTimeForBooking
                    // A start of 14:00 with 30 minutes gives an end of 14:30; Calendar rolls over
                    // hours and days as needed.
                    calendar.add(Calendar.MINUTE, durationMinutes)
                    val endTime = calendar.time
                    val interval = Interval(startTimeForBooking, endTime)

                    val state3 = requireValue(viewModel.stateLiveData())
                    val roomId = state3.requireRoom().id
                    val repo = viewModel.templateRepository
                    // The mutation carries both the new event, in the device's default time zone,
                    // and a filter for the room's events starting at the booking start, with at
                    // most 3 requested.
                    val requestWrapper = (repo.client as ApolloClient).mutation(CreateCalendarEventMutation(
                            input = CalendarEventInput(
                                endDatetime = interval.endDate,
                                roomId = roomId,
                                startDatetime = interval.start,
                                summary = Optional.Present(bookingTitle),
                                timezone = TimeZone.getDefault().id,
                                attendeeEmails = Optional.Present(singletonList),
                            ),
                            eventInput = RoomCalendarEventsFilterInput(
                                startDatetime = interval.start,
                                // One day after the start
                                endDatetime = (Calendar.getInstance()).apply {
                                    this.time = interval.start
                                    this.add(Calendar.DAY_OF_WEEK, 1)
                                }.time,
                                limit = 3,
                            ),
                        ))

                    when (val response = repo.execute(requestWrapper, true)) {
                        is EnvoyResponse.Success -> {
                    // checkNotNull throws IllegalStateException naming the record class if the
                    // response has no room; that exception escapes the coroutine instead of
                    // becoming an error state.
                    val room = response.requiredResponse.createCalendarEvent.let { roomResult ->
        checkNotNull(roomResult.room) {
                                "${RoomRecord::class.java.simpleName} is not found."
                            }.let { roomData ->
                                roomData.roomFragment
                            }
                    }

                    // Falls back to the plain name when no display name is set.
                    val roomName = room.displayName ?: room.name
                    val amenities = room.amenities
                    // Each amenity's string form is joined with a comma and space, so two entries
                    // become one string such as "a, b".
                    val amenitiesList = amenities.joinToString(", ")

                    val analyticsTracker2 = viewModel.analyticsTracker as AnalyticsTracker
                    analyticsTracker2.sendTrackEvent(
                        "Room Booked",
                        Pair("room_name", roomName),
                        Pair("room_id", room.id),
                        Pair("room_capacity", room.capacity),
                        Pair("room_amenities", amenitiesList),
                        Pair("screen", "map_details_rooms"),
                    )

                    val durationInSeconds = interval.durationInSeconds()
                    // A second event records the booked interval and the duration that Interval
                    // reports for it.
                    analyticsTracker2.sendTrackEvent(
                        "book_room",
                        Pair("start_time", interval.start),
                        Pair("end_time", interval.endDate),
                        Pair("duration_in_seconds", durationInSeconds),
                    )

                    // Success passes 0 to RoomStatusUpdater.
                    viewModel.updateStatus(RoomStatusUpdater(viewModel, 0))
                        }
                        is EnvoyResponse.ErrorResponse -> {
                            // Booking failures get the generic error rather than an
                            // action-specific StateError.
                            viewModel.postState(ErrorStateFactory.genericError(null))
                        }
                        is EnvoyResponse.NetworkError -> {
                            viewModel.postState(ErrorStateFactory.networkError(null))
                        }
                    }

                    }
                }

                is DismissEvent -> {
                    val data = viewModel.stateLiveData()
                    // Runs synchronously within emit, with no coroutine, and changes only the
                    // status field.
                    data.value = requireValue(data).copy(type = RoomLoadStatus.DISMISS)
                }

                is ToggleExpandedEvent -> {
                    val data = viewModel.stateLiveData()
                    val state = requireValue(data)
                    // Flips the attendee flag on each event, so two toggles restore the original
                    // value.
                    data.value = state.copy(
                        type = RoomLoadStatus.UPDATE_EXPANDED,
                        attendeeExpanded = !state.attendeeExpanded,
                    )
                }

                is InitArgumentsIntent -> {
                    val requestedRoom: Room = event.room
                    val viewModel = viewModel

                    val data = viewModel.stateLiveData()
                    // Seeds the sheet in one write. The meeting is derived from the room using the
                    // stored pre-check-in window, or 0 if none is loaded yet, time slots start at
                    // the interval start, and the expanded flag is reset.
                    data.value = requireValue(data).copy(
                            type = RoomLoadStatus.INIT_ARGUMENTS,
                            floor = event.floor,
                            interval = event.interval,
                            room = requestedRoom,
                            roomMeeting = viewModel.getRoomMeeting(
                                room = requestedRoom,
                                currentOffset = requireValue(viewModel.stateLiveData()).preCheckInWindow ?: 0,
                            ),
                            attendeeExpanded = false,
                            availableTimeMenu = viewModel.buildTimeSlots(
                                room = requestedRoom,
                                currentTime = event.interval.start,
                            ),
                        )

                    viewModel.viewModelScope.launch {
                    // The check-in window loader runs in the background after the initial state is
                    // in place.
                    CheckInWindowLoader(viewModel)()
                }

                    if (!viewModel.featureFlags.isMapVersionHistoryEnabled()) {
                        // remove both reads and clears the timer, so the load time is reported at
                        // most once per started timer.
                        val loadStart = LoadTimeTracker.timers.remove(
                            "Load Time - Map Screen Room Bottom Sheet"
                        )
                        if (loadStart != null) {
                            // Duration is elapsed milliseconds since the stored start: a stored
                            // 1000 with a current 1450 gives 450.
                            viewModel.analyticsTracker.sendTrackEvent("EVENT_TRACE", "trace" to "Load Time - Map Screen Room Bottom Sheet", "duration" to SystemClock.elapsedRealtime() - loadStart)
                        }
                    }

                    // With the flag on, the load-time trace above is skipped; instead the sheet
                    // goes to LOADING_SHEET while RoomDataLoader fetches data for the room and
                    // interval.
                    if (viewModel.featureFlags.isMapVersionHistoryEnabled()) {
                        val loadingData = viewModel.stateLiveData()
                        loadingData.value = requireValue(loadingData).copy(type = RoomLoadStatus.LOADING_SHEET)
                        viewModel.viewModelScope.launch {
                            RoomDataLoader(
                                viewModel = viewModel,
                                room = requestedRoom,
                                interval = event.interval
                            )()
                        }
                    }
                }
            }
    }
else -> {
            // Any other kind expects a List, so a non-list value throws ClassCastException;
            // elements that are not RoomMapFeature are dropped.
            val features = (value as List<*>).filterIsInstance<RoomMapFeature>()

            val currentRoomId = requireValue(viewModel.stateLiveData()).room?.id
            // Picks the first feature for the shown room whose room differs by equality from the
            // stored one. If no room is shown or the data is unchanged, nothing matches and the
            // state is left alone.
            val updatedFeature = features.firstOrNull { feature ->
                val isSameRoom = currentRoomId != null && feature.room.id == currentRoomId
                val isDifferentData = feature.room != requireValue(viewModel.stateLiveData()).room
                isSameRoom && isDifferentData
            }

            if (updatedFeature != null) {
                val newRoom = updatedFeature.room
                val interval = requireValue(viewModel.stateLiveData()).interval
                // Time slots are rebuilt from the interval start, or from now when no interval is
                // set.
                val startDate = interval?.start ?: Date()

                val data = viewModel.stateLiveData()
                val state = requireValue(data)
                // The refreshed room replaces the old one, and the meeting and slots are
                // recomputed from it, while all other state fields are kept.
                data.value = state.copy(
                        type = RoomLoadStatus.REFRESH,
                        room = newRoom,
                        roomMeeting = viewModel.getRoomMeeting(
                            room = newRoom,
                            currentOffset = requireValue(viewModel.stateLiveData()).preCheckInWindow ?: 0,
                        ),
                        availableTimeMenu = viewModel.buildTimeSlots(
                            room = newRoom,
                            currentTime = startDate,
                        ),
                    )
            }
        }
    }
    }
}
