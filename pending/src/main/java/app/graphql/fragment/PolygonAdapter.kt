package app.graphql.fragment

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

sealed class PolygonAdapter : Adapter<OnPolygon> {
  public companion object : Adapter<OnPolygon> {
    private val RESPONSE_NAMES: List<String> = listOf("center", "coordinates")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnPolygon {
      var center: Center? = null
      var coordinates: List<Coordinate2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // center is optional, and an explicit JSON null leaves it null.
          0 -> center = Adapters.nullable(Adapters.wrap(CoordinateAdapter, false)).fromJson(reader,
              customScalarAdapters)
          // PositionAdapter decodes each element. The list itself must be present, but it may be
          // empty.
          1 ->
              coordinates = Adapters.list(Adapters.wrap(PositionAdapter, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // coordinates!! throws when the field is absent. An empty list passes.
      return OnPolygon(
        center = center,
        coordinates = coordinates!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnPolygon,
    ) {
      // A null center is written as JSON null, so the center key is always emitted.
      writer.name("center")
      Adapters.nullable(Adapters.wrap(CoordinateAdapter, false)).toJson(writer, customScalarAdapters,
          value.center)
      writer.name("coordinates")
      Adapters.list(Adapters.wrap(PositionAdapter, false)).toJson(writer, customScalarAdapters,
          value.coordinates)
    }
  }
}
