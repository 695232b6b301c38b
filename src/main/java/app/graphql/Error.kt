/*
 * An error entry pairing its __typename with the shared ErrorFragment fields.
 */
package app.graphql

import app.graphql.fragment.ErrorFragment

data class Error(
  val __typename: String,
  val errorFragment: ErrorFragment
)
