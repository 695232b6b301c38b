/*
 * Pairs a location id with its area map, which may be absent.
 */
package app.graphql

data class LocationWithAreaMap(
  val id: String,
  val areaMap: AreaMap2?,
) {
  override fun toString(): String = "Location(id=$id, areaMap=$areaMap)"
}
