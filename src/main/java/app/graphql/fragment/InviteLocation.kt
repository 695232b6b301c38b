/*
 * Location data for an invite, where only id, name, timezone and nearVisitScreeningEnabled are
 * non-null.
 */
package app.graphql.fragment

data class InviteLocation(
  val address: String?,
  val id: String,
  val companyName: String?,
  val name: String,
  val latitude: Double?,
  val longitude: Double?,
  val logoUrl: String?,
  val nearVisitScreeningEnabled: Boolean,
  val timezone: String,
)
