package onboarding.email

/**
 * The answer to the sign-up dialog for an address with no account: [sendToLogin] sends the
 * sign-in e-mail anyway, otherwise the screen goes on to sign-up.
 */
data class EmailToggleIntent(val sendToLogin: Boolean) : EmailEvent()
