/*
 * Reads and writes the Point inline fragment of a geometry object. Its only field is coordinate,
 * which OffsetAdapter parses, and GeometryAdapter calls this adapter on the same object after
 * rewinding.
 */
package app.graphql.fragment

import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

sealed class PointAdapter : Adapter<OnPoint> {
  public companion object : Adapter<OnPoint> {
    private val RESPONSE_NAMES: List<String> = singletonList2("coordinate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnPoint {
      var coordinate: Coordinate2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) wraps OffsetAdapter so the nested coordinate object is read between its own
          // braces, without buffering.
          0 -> coordinate = OffsetAdapter.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // coordinate!! throws NullPointerException when the object has no coordinate field.
      return OnPoint(
        coordinate = coordinate!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnPoint,
    ) {
      writer.name("coordinate")
      // Writes only the coordinate key, because the enclosing object and __typename come from
      // GeometryAdapter.
      OffsetAdapter.obj(false).toJson(writer, customScalarAdapters, value.coordinate)
    }
  }
}
