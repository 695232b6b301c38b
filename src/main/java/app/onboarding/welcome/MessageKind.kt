package app.onboarding.welcome

/**
 * What the welcome screen shows or does next.
 */
enum class MessageKind {
    BASE,
    LOADING,
    EMAIL,
    ERROR,
    DIALOG_DISPLAYED,
    WAITLIST,
    SKIP_WAITLIST_CREATE,
    EXISTING_ACCOUNT,
    USER_LOGGED_IN,
    NAVIGATION
}
