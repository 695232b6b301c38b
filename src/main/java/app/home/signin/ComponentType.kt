package app.home.signin

/**
 * The last step of the office card component. OfficeCardEventHandler acts on these by ordinal, so the
 * order is the handler's: each constant's comment says what the handler does for it.
 */
enum class ComponentType {
    /** Nothing happened yet. */
    BASE,
    /** Shows the error's snackbar (with retry when it has an action), clears it and renders. */
    ERROR,
    /** Renders without stopping the pull-to-refresh spinner. */
    LOADING,
    /** Asks to confirm before the selected card is given up (the office is full). */
    CAPACITY_FULL,
    /** Ends the component's load trace and renders the cards. */
    CARDS_LOADED,
    /** The handler does nothing for it. */
    UNCHANGED,
    /** Opens the check-in action menu for the active card. */
    CHECK_IN_MENU,
    /** Shows the invite error's snackbar. */
    INVITE_ERROR,
    /** Goes to the state's destination. */
    NAVIGATION,
    /** Says the desk is reserved and the user checked in at the location, and shows the new cards. */
    RESERVE_AND_CHECKED_IN,
    /** Reloads the cards after a sign-out. */
    SIGNED_OUT,
    /** Asks to confirm a visitor's sign-out. */
    SIGN_OUT_CONFIRM,
    /** Reloads the cards after one was removed. */
    REMOVE_CARD,
    /** Shows the changed card list after a sign-in, keeping the page. */
    SIGNED_IN,
    /** Renders after the pager moved. */
    CARDS_SCROLLED,
    /** Opens an e-mail to the state's address. */
    EMAIL,
    /** Says a workplace invite was accepted (with undo) or declined. */
    WORKPLACE_INVITE,
    /** Opens the schedule at the tapped date. */
    SCHEDULE,
}
