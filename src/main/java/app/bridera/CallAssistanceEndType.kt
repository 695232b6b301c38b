package app.bridera

/**
 * What the call end screen shows.
 */
enum class CallAssistanceEndType {
    BASE,
    /** The call is ended. */
    END,
    /** The dialog was dismissed with its secondary button. */
    CANCEL,
    /** The dialog was confirmed with its primary button. */
    CONFIRM,
}
