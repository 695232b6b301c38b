package onboarding.email

/**
 * Event to notify the view model the user has input text into the email field.
 */
data class CheckEmailAddressInputIntent(val textInput: String) : EmailEvent()
