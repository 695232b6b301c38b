/*
 * Pairs a __typename with the SelfCertifyFragment fields; toString prints the name OnSelfCertify
 * without the numeric suffix.
 */
package app.graphql

import app.graphql.fragment.SelfCertifyFragment

data class OnSelfCertify3(
    val __typename: String,
    val selfCertifyFragment: SelfCertifyFragment,
) {
    override fun toString(): String = "OnSelfCertify(__typename=${__typename}, selfCertifyFragment=$selfCertifyFragment)"
}
