package app.onboarding.welcome

/**
 * Represents user intent associated with checking an email address
 *
 * @property textInput input text value
 */
data class CheckEmailAddressInputIntent(val textInput: String) : WelcomeIntent()
