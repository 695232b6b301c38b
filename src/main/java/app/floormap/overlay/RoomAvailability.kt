package app.floormap.overlay

/** How a room is drawn on the map: free now, booked now, or not bookable at all. */
enum class RoomAvailability {
    AvailableRoom,
    BusyRoom,
    UnavailableRoom
}
