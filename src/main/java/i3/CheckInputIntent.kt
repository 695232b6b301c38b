/*
 * Password intent carrying an email address and password, read from the form.
 */
package i3

public data class CheckInputIntent(
  public val emailAddress: String,
  public val password: String
) : PasswordIntent() {
}
