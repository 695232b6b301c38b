package app.desk.sheet

/** What the desk sheet shows or just did: the type of DeskSheetState. */
enum class DeskSheetStatus {
    BASE,
    LOADING,
    LOADING_SCHEDULE,
    USER_RESERVATIONS,
    DESK_CHANGING,
    DESK_CHANGE_CONFIRMED,
    DESK_RESERVATION_CHECKING_IN,
    DESK_RESERVATION_RELEASING,
    DESK_RESERVATION_RELEASED,
    FAVORITE_TOGGLED,
    REGISTRATION_UPDATED,
    HEALTH_CHECK,
    ERROR
}
