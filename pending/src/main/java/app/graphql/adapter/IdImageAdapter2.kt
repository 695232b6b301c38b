package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeleteUserPhoto
import app.graphql.Image2

object IdImageAdapter2 : Adapter<DeleteUserPhoto> {
  val FIELD_NAMES = listOf("id", "image")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          DeleteUserPhoto {
    var id: String? = null
    var image: Image2? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        // image is nullable. A JSON null or a missing field leaves it null, while a present object
        // goes through UriAdapter2.
        1 -> image = Adapters.nullable(Adapters.obj(UriAdapter2, false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only id is required here; !! throws if it never arrived.
    return DeleteUserPhoto(
      id = id!!,
      image = image,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteUserPhoto,
  ) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("image")
    Adapters.nullable(Adapters.obj(UriAdapter2, false)).toJson(writer, customScalarAdapters, value.image)
  }
}
