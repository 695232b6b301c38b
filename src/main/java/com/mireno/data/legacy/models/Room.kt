/*
 * Builds a parcelable room model from GraphQL room data, either from a room fragment with outline,
 * center and events supplied by the caller, or from a room wrapper plus a geometry fragment. Both
 * secondary constructors apply the same defaults: null amenity entries are dropped, a missing
 * capacity becomes 0, and available minutes fall back to the time-to-book value.
 */
package com.mireno.data.legacy.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.fragment.GeometryFragment
import app.graphql.fragment.Room3
import app.graphql.fragment.RoomFragment
import app.graphql.fragment.CalendarEvent2
import app.graphql.fragment.Coordinate
import kotlinx.parcelize.Parcelize
import app.schema.RoomStatusEnum

@Keep
@Parcelize
data class Room(
    val centerPoint: Pair<Float, Float>,
    val coordinates: List<Pair<Float, Float>>,
    val status: RoomStatusEnum? = null,
    val id: String = "",
    val name: String? = null,
    val amenities: List<String> = emptyList(),
    val capacity: Int = 0,
    val availableMinutes: Int? = null,
    val calendarEvents: List<CalendarEvent>,
    val claimable: Boolean,
    val checkInEnabled: Boolean,
    val locationId: String? = null
) : Parcelable {
    /**
     * The caller supplies the outline and center already as float pairs; each event is converted
     * from its room calendar event fragment, so an empty event list gives a room with no events.
     */
    constructor(
        roomFragment: RoomFragment,
        calendarEvents: List<CalendarEvent2>,
        coordinates: List<Pair<Float, Float>>,
        centerPoint: Pair<Float, Float>
    ) : this(
        centerPoint,
        coordinates,
        roomFragment.status?.status,
        roomFragment.id,
        roomFragment.displayName,
        roomFragment.amenities.filterNotNull(),
        roomFragment.capacity ?: 0,
        roomFragment.timeAvailableInMinutes ?: roomFragment.timeToBookInMinutes,
        calendarEvents.map { CalendarEvent(it.roomCalendarEventFragment) },
        roomFragment.claimable,
        roomFragment.checkInEnabled,
        roomFragment.locationId
    )

    // Check-in flag comes from the room wrapper, not from the room fragment
    constructor(
        room: Room3,
        geometry: GeometryFragment
    ) : this(
        geometry.onPolygon?.let {
            // A missing polygon or a missing center axis falls back to 0, so a room without a
            // polygon is centered at (0, 0).
            Pair(
                it.center?.x?.toFloat() ?: 0F,
                it.center?.y?.toFloat() ?: 0F
            )
        } ?: Pair(0F, 0F),
        (geometry.onPolygon?.coordinates as List<Coordinate>?)?.map {
            Pair(
                it.x?.toFloat() ?: 0F,
                it.y?.toFloat() ?: 0F
            )
        } ?: emptyList(),
        room.roomFragment.status?.status,
        room.roomFragment.id,
        room.roomFragment.displayName,
        room.roomFragment.amenities.filterNotNull(),
        room.roomFragment.capacity ?: 0,
        room.roomFragment.timeAvailableInMinutes ?: room.roomFragment.timeToBookInMinutes,
        room.calendarEvents.map { CalendarEvent(it.roomCalendarEventFragment) },
        room.roomFragment.claimable,
        room.checkInEnabled,
        room.roomFragment.locationId
    )

    /**
     * Returning 0 reports no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
