package app.graphql.fragment

import app.graphql.adapter.Adapter
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.schema.BuiltinTypes

 object FullImageAdapter : Adapter<ImageFull>  {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageFull {
         var uri: String? = null
         while (true) {
             when (reader.selectName(URI_FIELDS)) {
                 // The uri string is decoded by whatever adapter customScalarAdapters holds for
                 // BuiltinTypes.urlScalar.
                 0 -> uri = customScalarAdapters.adapterFor<String>(BuiltinTypes.urlScalar).fromJson(reader, customScalarAdapters)
                 else -> break
             }
         }
         // A response without uri makes `!!` throw a NullPointerException.
         return ImageFull(
                 uri = uri!!
         )
     }

     override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageFull) {
         writer.name("uri")
         customScalarAdapters.adapterFor<String>(BuiltinTypes.urlScalar).toJson(writer, customScalarAdapters, value.uri)
     }

     val URI_FIELDS: List<String> = listOf(
             "uri"
     )
 }
