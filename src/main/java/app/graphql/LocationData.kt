/*
 * Wraps one Location9 as query data, and toString prints Data(location=...).
 */
package app.graphql

import com.apollographql.apollo3.api.Query

public data class LocationData(
  public val location: Location9,
) : Query.Data {
  public override fun toString(): String = "Data(location=$location)"
}
