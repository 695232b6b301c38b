/*
 * Reads and writes Links2, whose single required field updateImage is a custom scalar. It is
 * converted by the adapter that customScalarAdapters holds for BuiltinTypes.urlScalar and kept as
 * a String.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateImageAdapter : Adapter<Links2> {
  private val RESPONSE_NAMES: List<String> = singletonList2("updateImage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Links2 {
    var updateImage: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The scalar adapter is looked up on each read, so it must be registered in the
        // customScalarAdapters passed here.
        0 -> updateImage = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar)
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // updateImage!! throws NullPointerException when the field is missing.
    return Links2(
      updateImage = updateImage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Links2,
  ) {
    writer.name("updateImage")
    // Writing uses the same urlScalar adapter as reading, so a value passes through one matching
    // conversion pair.
    customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters,
        value.updateImage)
  }
}
