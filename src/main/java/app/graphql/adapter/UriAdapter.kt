/*
 * Reads and writes Image3, whose one uri field is a custom scalar.
 */
package app.graphql.adapter

import app.graphql.Image3
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UriAdapter : Adapter<Image3> {
  private val RESPONSE_NAMES = listOf(
      "uri"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image3 {
    var uri: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The adapter for BuiltinTypes.urlScalar is looked up in customScalarAdapters on each
        // call, so how the value is decoded depends on what is registered there; it is typed as
        // String here.
        0 -> uri = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // uri!! throws if the key was absent.
    return Image3(
        uri = uri!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Image3
  ) {
    writer.name("uri")
    customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
  }
}
