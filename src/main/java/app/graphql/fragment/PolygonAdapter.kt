/*
 * Reads and writes the Polygon inline fragment. It has an optional center, parsed by
 * CoordinateAdapter, and a required list of coordinates, parsed one element at a time by
 * PositionAdapter. GeometryAdapter calls it on the same object after rewinding.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

sealed class PolygonAdapter : Adapter<OnPolygon> {
  public companion object : Adapter<OnPolygon> {
    private val RESPONSE_NAMES: List<String> = listOf("center", "coordinates")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnPolygon {
      var center: Center? = null
      var coordinates: List<Coordinate>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null for center and yields a null center instead of an
          // error.
          0 -> center = CoordinateAdapter.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          1 ->
              coordinates = PositionAdapter.obj(false).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // coordinates!! throws if the field was absent; the list is copied into a new ArrayList, so
      // an empty JSON array gives an empty list.
      return OnPolygon(
        center = center,
        coordinates = ArrayList(coordinates!!)
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnPolygon,
    ) {
      writer.name("center")
      CoordinateAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.center)
      writer.name("coordinates")
      // Each list element is written as its own nested object through PositionAdapter, in list
      // order.
      PositionAdapter.obj(false).list().toJson(writer, customScalarAdapters,
          value.coordinates as List<Coordinate>)
    }
  }
}
