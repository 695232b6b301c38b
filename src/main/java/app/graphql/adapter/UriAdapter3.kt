/*
 * Converts an image object with a required "uri" field to and from Image, reading and writing the
 * value through whichever adapter customScalarAdapters holds for BuiltinTypes.urlScalar.
 */
package app.graphql.adapter

import app.graphql.Image
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UriAdapter3 : Adapter<Image> {
  private val responseNames = listOf("uri")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Image {
    var uri: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The scalar adapter is looked up on every read, and the type argument fixes it to String,
        // so the registered adapter must produce a String.
        0 -> uri = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Image(
      uri = uri!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Image,
  ) {
    writer.name("uri")
    customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
  }
}
