package app.card.actions

/** Where the card screen stands; CardActivity reacts to each step once. */
enum class CardLoadState {
    BASE,
    RESTORE,
    LOADING,
    ERROR,
    SIGNED_OUT,
    ADD_CONTACT,
    PICKED_UP,
    RESENT_NOTIFICATION,
    DELETE_DELIVERY,
}
