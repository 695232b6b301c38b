package onboarding.email

/**
 * The [EmailEvent] for a click on the next button, containing the email address.
 *
 * @param emailAddress  The entered email address
 */
data class NextButtonClickIntent(val emailAddress: String) : EmailEvent()
