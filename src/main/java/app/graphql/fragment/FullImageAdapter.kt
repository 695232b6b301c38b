/*
 * Maps an ImageFull to and from a JSON object holding one required key, uri. Its value goes
 * through the custom scalar adapter registered for BuiltinTypes.urlScalar and is kept as a String.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object FullImageAdapter : Adapter<ImageFull>  {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageFull {
         var uri: String? = null
         while (true) {
             when (reader.selectName(URI_FIELDS)) {
                 // The adapter is fetched from the passed CustomScalarAdapters on every call, so
                 // whatever is registered there for urlScalar decides the conversion.
                 0 -> uri = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader, customScalarAdapters)
                 else -> break
             }
         }
         return ImageFull(
                 uri = uri!!
         )
     }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageFull) {
         writer.name("uri")
         customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
     }

     val URI_FIELDS: List<String> = listOf(
             "uri"
     )
 }
