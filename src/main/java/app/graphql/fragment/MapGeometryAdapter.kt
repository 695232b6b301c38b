/*
 * Wraps GeometryAdapter for a map feature's geometry field. It reads __typename itself, rewinds,
 * and lets GeometryAdapter parse the whole object again, then stores both results in Geometry.
 */
package app.graphql.fragment

import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MapGeometryAdapter : Adapter<Geometry> {
  private val RESPONSE_NAMES: List<String> = singletonList2("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Geometry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind is needed because GeometryAdapter starts from the object's first field and reads
    // __typename again.
    reader.rewind()
    val geometryFragment = GeometryAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws when the object had no __typename.
    return Geometry(typename!!, geometryFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Geometry,
  ) {
    // Writes the outer __typename, then leaves the remaining fields of the same object to
    // GeometryAdapter.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    GeometryAdapter.toJson(writer, customScalarAdapters, value.geometryFragment)
  }
}
