package app.call.model

/** Type of a [CallPermissionRationaleState]. */
enum class ActionType {
    BASE,
    /** Restored after recreation; acts on nothing again. */
    RESTORE,
    /** The user agreed: the permission of the state's subtype is to be asked. */
    CONFIRM,
    /** The screen closes. */
    FINISH,
}
