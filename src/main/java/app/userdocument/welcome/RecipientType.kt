package app.userdocument.welcome

/**
 * Type of a [WelcomeState]. WelcomeEventHandler renders by ordinal, so the order stays:
 * 0 resting, 1 error shown, 2 screen closes, 3 loading, 4 document loaded, 5 navigate to the
 * state's destination.
 */
enum class RecipientType {
    BASE,
    ERROR,
    FINISH,
    LOADING,
    DOCUMENT_LOADED,
    NAVIGATION,
}

/** Another name of [RecipientType] used by the welcome screen. */
typealias SlotKind = RecipientType
