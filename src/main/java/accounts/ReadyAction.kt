package accounts

/** Which screen asked for a sign-in, so the account manager's callers can tell them apart. */
enum class ReadyAction {
    /** The debug menu signs in with a scanned or typed JWT. */
    DEBUG_MENU
}
