/*
 * A screening card of several possible types, each held in a nullable field beside its __typename.
 */
package app.graphql

data class EmployeeScreeningCard(
  val __typename: String,
  val onSelfCertify: OnSelfCertify?,
  val onInvite: OnInviteWrapper?,
  val onWorkplaceVisitRequest: OnWorkplaceVisitRequest?,
  val onUserDocumentCard: OnUserDocumentCard?
)
