package requests

/** Asks the auth API to send a password-reset email to [email]. */
data class PasswordResetRequest(val email: String)
