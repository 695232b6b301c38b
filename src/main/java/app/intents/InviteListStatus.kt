package app.intents

/**
 * What the invite list shows.
 */
enum class InviteListStatus {
    BASE,
    LOADING,
    CARDS_LOADED,
    CARD_BUTTON_LOADING,
    CARD_ERROR,
    PROXIMITY_UPDATE,
    BLUETOOTH,
    LOCATION_PERMISSIONS,
    ERROR
}
