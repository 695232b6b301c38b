package app.graphql

/**
 * Wraps the single location result under its response key.
 */
public data class LocationData(
  public val location: Location9,
) : D.Z_2 {
  public override fun toString(): String = "Data(location=$location)"
}
