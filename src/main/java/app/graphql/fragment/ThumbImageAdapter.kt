/*
 * Converts an ImageThumb to and from JSON with a single uri key. The value is read and written as
 * a String by whichever adapter CustomScalarAdapters holds for BuiltinTypes.urlScalar.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

 object ThumbImageAdapter : Adapter<ImageThumb>  {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageThumb {
         var uri: String? = null
         while (true) {
             when (reader.selectName(URI_FIELDS)) {
                 0 -> uri = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader, customScalarAdapters)
                 else -> break
             }
         }
         // uri is required: if the key never appears, uri!! throws NullPointerException instead of
         // building an ImageThumb.
         return ImageThumb(
                 uri = uri!!
         )
     }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageThumb) {
         writer.name("uri")
         customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
     }

     val URI_FIELDS: List<String> = listOf(
             "uri"
     )
 }
