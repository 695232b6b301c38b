package app.card

/** The condition an automatic check-in depends on; the key of AutoSignInSettingsState.enablementMap. */
enum class AutoCheckInType {
    EMPLOYEE_REGISTRATION_COMPLETED,
}
