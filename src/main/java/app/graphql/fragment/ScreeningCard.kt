/*
 * Pairs a __typename with an optional InviteFragment and SelfCertifyFragment.
 */
package app.graphql.fragment

data class ScreeningCard(
    val __typename: String,
    val inviteFragment: InviteFragment?,
    val selfCertifyFragment: SelfCertifyFragment?,
)
