package app.graphql.fragment

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.util2.singletonList2

sealed class PointAdapter : Adapter<OnPoint> {
  public companion object : Adapter<OnPoint> {
    private val RESPONSE_NAMES: List<String> = singletonList2("coordinate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnPoint {
      var coordinate: Coordinate2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The coordinate object is parsed by OffsetAdapter, and the field is required.
          0 -> coordinate = Adapters.wrap(OffsetAdapter, false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // This throws NullPointerException when coordinate never appeared.
      return OnPoint(
        coordinate = coordinate!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnPoint,
    ) {
      // Only the field is written here. The enclosing object is opened by the caller, as
      // GeometryAdapter does.
      writer.name("coordinate")
      Adapters.wrap(OffsetAdapter, false).toJson(writer, customScalarAdapters, value.coordinate)
    }
  }
}
