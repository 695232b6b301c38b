/*
 * Confirmation event carrying a non-null email address, with data class equality comparing that
 * address.
 */
package app.deeplink

data class InitArgumentsIntent(val emailAddress: String) : ConfirmationEvent() {
}
