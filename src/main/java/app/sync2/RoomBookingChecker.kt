package app.sync2

import app.account.RoomMeetingsState
import com.mireno.data.legacy.models.Room
import com.mireno.data.legacy.models.maps.RoomMapFeature
import java.util.Date

/**
 * Tells the map whether a room is free at a given time, from the calendar events the room carries.
 */
class RoomBookingChecker(val roomMeetingsState: RoomMeetingsState) {

    /**
     * A room is available at [time] when none of its calendar events has started by then and not
     * yet ended (an event ending exactly at [time] no longer blocks it).
     */
    fun isAvailableAt(room: Room, feature: RoomMapFeature, time: Date): Boolean =
        room.calendarEvents.none { !it.startDate.after(time) && it.endDate.after(time) }
}
