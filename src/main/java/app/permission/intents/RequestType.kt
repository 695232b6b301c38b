package app.permission.intents

/**
 * What the settings screen does next.
 */
enum class RequestType {
    BASE,
    ASK_PERMISSION,
    ENABLE_PASSPORT,
    PASSPORT_AT_COMPANY_ENABLED,
    SCHEDULE_ENABLED,
    LOGGED_OUT,
    NAVIGATION,
    ERROR,

    /** Log out was tapped: the user is asked to confirm. */
    CONFIRM_LOGOUT,

    /** Delete account was tapped: the delete-account dialog opens. */
    CONFIRM_DELETE_ACCOUNT
}
