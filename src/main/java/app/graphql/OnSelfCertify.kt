/*
 * Pairs a type name with the self-certify fragment it carries.
 */
package app.graphql

import app.graphql.fragment.SelfCertifyFragment

data class OnSelfCertify(
    val __typename: String,
    val selfCertifyFragment: SelfCertifyFragment
)
