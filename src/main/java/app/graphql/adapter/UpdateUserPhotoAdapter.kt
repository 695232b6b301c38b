/*
 * Converts UpdateUserPhotoData to and from JSON, passing its one updateUserPhoto object to
 * IdImageAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateUserPhoto
import app.graphql.UpdateUserPhotoData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object UpdateUserPhotoAdapter : Adapter<UpdateUserPhotoData> {
  private val RESPONSE_NAMES = listOf(
      "updateUserPhoto"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPhotoData {
    var updateUserPhoto: UpdateUserPhoto? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) enters the nested object and streams it to IdImageAdapter without buffering.
        0 -> updateUserPhoto = IdImageAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws when updateUserPhoto is missing or null, so the result always carries a value.
    return UpdateUserPhotoData(
        updateUserPhoto = updateUserPhoto!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateUserPhotoData
  ) {
    // Writes the name, then the nested object through the same obj(false) wrapper used for
    // reading.
    writer.name("updateUserPhoto")
    IdImageAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateUserPhoto)
  }
}
