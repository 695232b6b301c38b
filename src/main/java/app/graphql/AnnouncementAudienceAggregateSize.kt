/*
 * Result row pairing an aggregate audience size with its location id.
 */
package app.graphql

data class AnnouncementAudienceAggregateSize(
  val aggregateSize: Int,
  val locationId: String,
)
