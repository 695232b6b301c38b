package app.graphql.fragment

import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.util2.singletonList2

object MapGeometryAdapter : Adapter<Geometry> {
  private val RESPONSE_NAMES: List<String> = singletonList2("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Geometry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so GeometryAdapter reads from the start, because it requires __typename itself.
    reader.rewind()
    val geometryFragment = GeometryAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws if __typename was missing from the object.
    return Geometry(typename!!, geometryFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Geometry,
  ) {
    // GeometryAdapter then writes its own fields into the same object after this name.
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
    GeometryAdapter.toJson(writer, customScalarAdapters, value.geometryFragment)
  }
}
