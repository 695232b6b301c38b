/*
 * Desk entry holding its id, its floor id and an optional map feature.
 */
package app.graphql

data class GetDesksByEmail(
  val id: String,
  val floorId: String,
  val mapFeature: MapFeature2?,
)
