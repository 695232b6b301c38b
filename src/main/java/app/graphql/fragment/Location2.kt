/*
 * Holds a location's id, name and timezone, with an optional address and coordinates, and toString
 * prints the class name as Location.
 */
package app.graphql.fragment

public data class Location2(
  public val id: String,
  public val address: String?,
  public val name: String,
  public val latitude: Double?,
  public val longitude: Double?,
  public val timezone: String
) {
  override fun toString(): String =
      "Location(id=$id, address=$address, name=$name, latitude=$latitude, longitude=$longitude, timezone=$timezone)"
}
