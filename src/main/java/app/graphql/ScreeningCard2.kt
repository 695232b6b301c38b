/*
 * Screening card with __typename and nullable invite and self-certify variants, and toString
 * prints it as ScreeningCard.
 */
package app.graphql

data class ScreeningCard2(
  val __typename: String,
  val onInvite: OnInvite3?,
  val onSelfCertify: OnSelfCertify3?
) {
    override fun toString(): String =
        "ScreeningCard(__typename=${__typename}, onInvite=${onInvite}, onSelfCertify=${onSelfCertify})"
}
