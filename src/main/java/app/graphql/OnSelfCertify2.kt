/*
 * Holds a SelfCertify result: its type name plus SelfCertifyFragment fields, printed under the
 * label OnSelfCertify.
 */
package app.graphql

import app.graphql.fragment.SelfCertifyFragment

data class OnSelfCertify2(
  val __typename: String,
  val selfCertifyFragment: SelfCertifyFragment
) {
  override fun toString(): String =
      "OnSelfCertify(__typename=${__typename}, selfCertifyFragment=${selfCertifyFragment})"
}
