package app.maps.roomsheet

/**
 * What a room offers now.
 */
enum class EventPairType {
    IDLE,
    IDLE_BUT_NOT_BOOKABLE,
    OCCUPIED,
    CHECK_IN_WANTED,
    CHECKED_IN
}
