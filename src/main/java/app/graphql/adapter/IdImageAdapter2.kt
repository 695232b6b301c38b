/*
 * Maps a DeleteUserPhoto object with fields id and image to and from JSON. The image value is a
 * nested object handled by UriAdapter2 through a nullable wrapper, so the result can carry an id
 * with no image.
 */
package app.graphql.adapter

import app.graphql.DeleteUserPhoto
import app.graphql.Image2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdImageAdapter2 : Adapter<DeleteUserPhoto> {
  val FIELD_NAMES = listOf("id", "image")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          DeleteUserPhoto {
    var id: String? = null
    var image: Image2? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // With nullable(), a JSON null for image yields null without calling UriAdapter2.
        1 -> image = UriAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only id is forced with !!; image stays null when its key is absent.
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
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("image")
    UriAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
  }
}
