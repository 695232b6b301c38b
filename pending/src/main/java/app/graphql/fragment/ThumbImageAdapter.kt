package app.graphql.fragment

import app.graphql.adapter.Adapter
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.schema.BuiltinTypes

 object ThumbImageAdapter : Adapter<ImageThumb>  {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageThumb {
         var uri: String? = null
         while (true) {
             when (reader.selectName(URI_FIELDS)) {
                 // The uri is read as a String through the adapter registered for
                 // BuiltinTypes.urlScalar.
                 0 -> uri = customScalarAdapters.adapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader, customScalarAdapters)
                 else -> break
             }
         }
         // If uri never appeared, `!!` throws a NullPointerException.
         return ImageThumb(
                 uri = uri!!
         )
     }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageThumb) {
         writer.name("uri")
         customScalarAdapters.adapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
     }

     val URI_FIELDS: List<String> = listOf(
             "uri"
     )
 }
