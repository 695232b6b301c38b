/*
 * Password intent carrying an email address and password, the same fields as CheckInputIntent.
 */
package i3

public data class SubmitCredentialsIntent(
  public val emailAddress: String,
  public val password: String
) : PasswordIntent() {
}
