package app.maps.roomsheet

/**
 * What the room sheet shows or does next.
 */
enum class RoomLoadStatus {
    BASE,
    INIT_ARGUMENTS,
    LOADING_SHEET,
    REFRESH,
    ROOM_BOOKING,
    ROOM_BOOKED,
    ROOM_CHECKING_IN,
    ROOM_CHECKED_IN,
    ROOM_CHECKING_OUT,
    ROOM_CHECKED_OUT,
    ROOM_EXTENDING,
    ROOM_EXTENDED,
    UPDATE_EXPANDED,
    DISMISS,
    ERROR
}
