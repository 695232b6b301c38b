/*
 * Maps an Image2 object with a single uri field to and from JSON, reading and writing the uri
 * through the adapter that customScalarAdapters has registered for BuiltinTypes.urlScalar.
 */
package app.graphql.adapter

import app.graphql.Image2
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UriAdapter2 : Adapter<Image2> {
  val FIELD_NAMES = listOf("uri")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
    var uri: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The lookup runs on every call, and the registered adapter must yield a String to fit
        // Image2.uri.
        0 -> uri =
          customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing uri throws at the !!.
    return Image2(uri = uri!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Image2,
  ) {
    writer.name("uri")
    customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
  }

}
