/*
 * Result of creating a workplace group: its type name plus WorkplaceGroupFragment fields.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupFragment

data class CreateWorkplaceGroup(
  val __typename: String,
  val workplaceGroupFragment: WorkplaceGroupFragment
)
