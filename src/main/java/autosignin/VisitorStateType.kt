package autosignin

/**
 * What the auto sign-in settings screen does with its state. The activity branches on the
 * ordinal (SettingsEventHandler), so the order stays; the state parcels it by name.
 */
enum class VisitorStateType {
    BASE,
    ERROR,
    RESTORE,
    ENABLE_AUTO_SIGN_IN,
    OPEN_ENABLEMENT_SETTINGS,
    ENABLEMENTS_LOADED,
    ENABLE_AUTO_SIGN_IN_NOTIFICATIONS,
    OPEN_CHECK_IN_ATTEMPTS_LOG,
    EMPLOYEE_REGISTRATION_LOADED,
    FINISH,
}
