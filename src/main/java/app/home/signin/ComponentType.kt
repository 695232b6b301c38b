package app.home.signin

/** The last step of the office card component. */
enum class ComponentType {
    BASE,
    LOADING,
    ERROR,
    NAVIGATION,
    CARDS_SCROLLED,
    CAPACITY_FULL,
    RESERVE_AND_CHECKED_IN,
    WORKPLACE_INVITE,
    CARDS_LOADED,
    REMOVE_CARD,
    SIGNED_IN,
    SIGNED_OUT,
    INVITE_ERROR,
}
