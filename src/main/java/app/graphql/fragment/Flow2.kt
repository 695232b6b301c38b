/*
 * Simple value holder for an id, a name and an optional employeeCentric flag.
 */
package app.graphql.fragment

data class Flow2(
  val id: String,
  val name: String,
  val employeeCentric: Boolean?,
)
