/*
 * Converts a geometry object in a GraphQL JSON response to and from GeometryFragment. Parsing
 * first scans the object for __typename and type. Then, for each of the Point and Polygon inline
 * fragments whose possible types include that typename, it rewinds the reader and hands the same
 * object to PointAdapter or PolygonAdapter. Writing reverses this, adding the fields of any
 * fragment that is present into the same object after the two shared ones.
 */
package app.graphql.fragment

import app.schema.GeometryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

sealed class GeometryAdapter : Adapter<GeometryFragment> {
  public companion object : Adapter<GeometryFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GeometryFragment {
      var typename: String? = null
      var type: GeometryType? = null
      // The loop lets the two fields appear in any order; any selectName result other than 0 or 1
      // ends the scan.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            val rawValue = reader.nextString()!!
            // A raw value that matches no entry becomes UNKNOWN__ rather than an error, so type is
            // non-null whenever the field was present.
            type = GeometryType.values().find { it.rawValue == rawValue } ?:
                GeometryType.UNKNOWN__
          }
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, since the fragment checks below
      // depend on it.
      check(typename != null) {
        "__typename was not found"
      }
      // Each inline fragment is read again from the start when the concrete type matches.
      val adapterContext = customScalarAdapters.adapterContext
      // Example: typename "Point" passes only the Point check, so onPoint is set and onPolygon is
      // null; a typename that matches neither leaves both null.
      val onPoint: OnPoint? = if (possibleTypes("Point").evaluate(
            adapterContext.variables(),
            typename,
            adapterContext, null)) {
        // The scan above has already consumed this object's fields, so rewind moves back to its
        // start before PointAdapter reads it.
        reader.rewind()
        PointAdapter.fromJson(reader, customScalarAdapters)
      } else null

      val onPolygon: OnPolygon? = if (possibleTypes("Polygon").evaluate(
            adapterContext.variables(),
            typename,
            adapterContext, null)) {
        reader.rewind()
        PolygonAdapter.fromJson(reader, customScalarAdapters)
      } else null

      // type!! throws NullPointerException when the response had no type field.
      return GeometryFragment(
        __typename = typename,
        type = type!!,
        onPoint = onPoint,
        onPolygon = onPolygon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GeometryFragment,
    ) {
      // Writes into an object the caller has already opened; there is no beginObject here, so
      // fragment fields end up beside __typename and type.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      writer.value(value.type.rawValue)
      if (value.onPoint != null) {
        PointAdapter.toJson(writer, customScalarAdapters, value.onPoint)
      }
      if (value.onPolygon != null) {
        PolygonAdapter.toJson(writer, customScalarAdapters, value.onPolygon)
      }
    }
  }
}
