/*
 * Holds a __typename with optional invite and self-certify parts; either may be null.
 */
package app.graphql

data class ScreeningCard(
    val __typename: String,
    val onInvite: OnInviteDetails?,
    val onSelfCertify: OnSelfCertify2?
)
