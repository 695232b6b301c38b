package com.mireno.app.ui.screens.maps.dialog.room

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.accounts.result.UserManager
import app.card.StateError
import app.core4.formatTime
import core.getTimeSlot
import app.core4.plusDuration
import app.core4.requireValue
import app.maps.roomsheet.EventPairType
import app.maps.roomsheet.RoomActionSender
import roomsheet.RoomFeatureLoader
import app.maps.roomsheet.RoomLoadStatus
import app.maps.roomsheet.RoomMeeting
import app.maps.roomsheet.RoomSheetAction
import app.maps.roomsheet.BookRoomIntent
import app.maps.roomsheet.CheckInEvent
import app.maps.roomsheet.CheckOutEvent
import app.maps.roomsheet.ExtendEvent
import app.maps.roomsheet.RoomSheetState
import app.maps.roomsheet.RoomStateCollector
import app.maps.roomsheet.collectState
import app.maps.roomsheet.TimeSlot
import app.models.convert.ErrorStateFactory
import app.remote.apollo.TemplateRepository
import api.repository.MapFeaturesRepository
import com.mireno.app.R
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.CalendarEvent
import com.mireno.data.legacy.models.Room
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber
import app.analytics2.AnalyticsTracker
import availability.findCurrentAvailability

/**
 * Both collectors start in init and run in viewModelScope, so they stop when the view model is
 * cleared.
 */
class RoomSheetViewModel(
    val context: Context,
    val templateRepository: TemplateRepository,
    val analytics: AnalyticsTracker,
    val mapFeaturesRepository: MapFeaturesRepository,
    val officeLocationManager: LocationManager2,
    val featureConfigManager: RoomMeetingsState,
    val userManager: UserManager
) : ViewModel() {

    /**
     * Lazy holders create their LiveData on first access; the state starts as a default
     * RoomSheetState.
     */
    val stateHolder = lazy { MutableLiveData(RoomSheetState(RoomLoadStatus.BASE, null, null, null, null, null, null, false, emptyList())) }
    val eventChannelHolder = lazy { Channel<RoomSheetAction>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            collectState(this@RoomSheetViewModel)
        }
        viewModelScope.launch {
            RoomStateCollector(this@RoomSheetViewModel).invoke(this)
        }
    }

    fun buildTimeSlots(room: Room, currentTime: Date): ArrayList<TimeSlot> {
        // Takes the first event in list order that starts after currentTime; with none, only the
        // four-slot cap ends the loop.
        val nextEvent = room.calendarEvents.find { it.startDate > currentTime }
        val timeSlots = ArrayList<TimeSlot>()
        var timeSlot = currentTime.getTimeSlot(15)
        // Yields at most four slots. A slot equal to the next event's start is still offered; the
        // first slot past it ends the list.
        while ((nextEvent == null || !timeSlot.after(nextEvent.startDate)) && timeSlots.size < 4) {
            // Duration is counted from currentTime, not from the previous slot. A slot 10 minutes
            // after currentTime gives duration 10 and "10" in the label.
            val difference = TimeUnit.MILLISECONDS.toMinutes(timeSlot.time - currentTime.time)
            val label = context.resources.getString(R.string.room_time_slot_label, difference, formatTime(timeSlot))
            timeSlots.add(TimeSlot(
                title = label,
                time = difference.toInt()
            ))
            // go to next bucket
            timeSlot = timeSlot.getTimeSlot(15)
        }
        return timeSlots
    }

    fun resolveEventStatus(room: Room, event: CalendarEvent?, currentTime: Date): EventPairType {
        // With no event, the status depends only on whether the room can be claimed.
        if ((event == null && room.claimable)) {
            return EventPairType.IDLE
        } else if (event == null && !room.claimable) {
            return EventPairType.IDLE_BUT_NOT_BOOKABLE
        }

        if (event != null) {
            // The cast throws if userManager is not a SessionManager2. Check-in is wanted only for
            // an attendee whose event has started and has no check-in yet.
            if ((userManager as SessionManager2).requireUser().email in event.attendeeEmails && room.checkInEnabled && event.startDate.before(currentTime) && event.checkInAt == null) {
                return EventPairType.CHECK_IN_WANTED
            }
        }

        if (event != null) {
            if ((userManager as SessionManager2).requireUser().email in event.attendeeEmails && room.checkInEnabled && event.checkInAt != null) {
                return EventPairType.CHECKED_IN
            }
        }

        // Any event not matched above, including one the user does not attend, counts as occupied.
        return EventPairType.OCCUPIED
     }

    fun getRoomMeeting(room: Room, currentOffset: Int): RoomMeeting {
        val defaultRefTime = Date()
        // The reference time is the later of now and the selected interval's start. A past or
        // missing interval falls back to now.
        val refTimeCandidate = getStateData().requireValue().interval?.start ?: defaultRefTime
        val refTime = if (refTimeCandidate > defaultRefTime) refTimeCandidate else defaultRefTime

        val currentEvent = room.findCurrentAvailability(refTime)

        val nextEvent = room.calendarEvents.find { it.startDate.after(refTime) }

        // The event that follows the next one in the room's calendar, if any
        val calendarEvents = room.calendarEvents
        // indexOf gives -1 when there is no next event, so eventAfterNext stays null.
        val nextEventIndex = calendarEvents.indexOf(nextEvent)
        val eventAfterNext = if (nextEventIndex >= 0 && nextEventIndex + 1 < calendarEvents.size) {
            calendarEvents[nextEventIndex + 1]
        } else {
            null
        }

        // Status is judged at now plus currentOffset seconds, not at refTime.
        val currentMeeting = RoomMeeting(
            status = resolveEventStatus(room, currentEvent, Date().plusDuration(currentOffset, TimeUnit.SECONDS)),
            calendarEvent = currentEvent,
            nextCalendarEvent = nextEvent
        )

        val nextMeeting = RoomMeeting(
            status = resolveEventStatus(room, nextEvent, Date().plusDuration(currentOffset, TimeUnit.SECONDS)),
            calendarEvent = nextEvent,
            nextCalendarEvent = eventAfterNext
        )

        // The next meeting is shown instead only when room check-in is enabled and it is waiting
        // for the user's check-in.
        if (featureConfigManager.state.roomMeetings.checkingIn && nextMeeting.status == EventPairType.CHECK_IN_WANTED) {
            return nextMeeting
        }

        return currentMeeting
    }

    companion object {
        fun RoomFeatureReloader(model: RoomSheetViewModel, onFeatureLoaded: suspend Interval?.() -> Unit) {
            // Without an active location nothing is loaded and the sheet goes to the error state.
            val getLocationMISTfeatureId = model.officeLocationManager.findActiveLocation()?.id

            if (getLocationMISTfeatureId != null) {
                model.viewModelScope.launch {
                    RoomFeatureLoader(model, getLocationMISTfeatureId, onFeatureLoaded)
                }
            } else {
                Timber.e("Failed to load room map feature, no location ID was found.")
                model.setError(ErrorStateFactory.genericError(null))
            }
        }
    }

    /** The sheet state, under the name the room-sheet helpers read it by. */
    fun stateLiveData(): MutableLiveData<RoomSheetState> = getStateData()

    /** Shows an error; the room-sheet event handlers call it when a request fails. */
    fun postState(error: StateError?) = setError(error)

    /** The tracker, the feature switches and the session under the names the helpers use. */
    val analyticsTracker: AnalyticsTracker get() = analytics
    val featureFlags: RoomMeetingsState get() = featureConfigManager
    val sessionManager: UserManager get() = userManager

    fun getStateData(): MutableLiveData<RoomSheetState> {
        return stateHolder.value
    }

    /**
     * copy keeps the rest of the current state. requireValue needs the state to already hold a
     * value.
     */
    fun setError(error: StateError?) {
        getStateData().setValue(
            getStateData().requireValue()
                .copy(type = RoomLoadStatus.ERROR, error = error)
        )
    }

    fun dispatchAction(action: RoomSheetAction) {
        viewModelScope.launch {
            RoomActionSender(this@RoomSheetViewModel, action).invoke()
        }
    }

    /** The sheet state, as the room sheet observes it. */
    val state: MutableLiveData<RoomSheetState> get() = getStateData()

    /**
     * Whether the user may book a room or extend a meeting. This version keeps no room permissions
     * of the company, so any user of a company may.
     */
    val canBookRooms: Boolean get() = userManager.currentUser?.hasNoCompany == false

    /** Whether the user may check in to, or end, a meeting; the same rule as [canBookRooms]. */
    val canCheckInRooms: Boolean get() = canBookRooms

    /** Sends an intent of the sheet, as [dispatchAction] does. */
    fun onIntent(action: RoomSheetAction) = dispatchAction(action)

    /** The minutes last picked from the sheet's duration menu; null until one is picked. */
    var pickedMinutes: Int? = null

    /**
     * Books the room for the picked slot while the menu still offers it, else for the sheet's
     * default slot: the second time slot when there are several (the one the duration button
     * shows first).
     */
    fun bookRoom() {
        val slots = getStateData().requireValue().availableTimeMenu
        val minutes = slots.firstOrNull { it.time == pickedMinutes }?.time ?: if (slots.size >= 2) slots[1].time else slots.firstOrNull()?.time ?: 0
        dispatchAction(BookRoomIntent(null, minutes))
    }

    fun checkIn() = dispatchAction(CheckInEvent)

    fun endMeeting() = dispatchAction(CheckOutEvent)

    fun extendMeeting() = dispatchAction(ExtendEvent)

}
