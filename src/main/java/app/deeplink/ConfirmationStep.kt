package app.deeplink

/**
 * Step of the e-mail confirmation deep link.
 */
enum class ConfirmationStep {
    BASE,
    SIGNING_IN,
    EMAIL_RESENDING,
    EMAIL_RESENT,
    NAVIGATION
}
