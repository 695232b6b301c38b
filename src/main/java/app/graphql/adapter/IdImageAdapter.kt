/*
 * Converts the updateUserPhoto result into UpdateUserPhoto and back. The result holds a required
 * user id and an optional image object, which UriAdapter handles.
 */
package app.graphql.adapter

import app.graphql.Image3
import app.graphql.UpdateUserPhoto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the updateUserPhoto result: the user's id and the new photo's image { uri }.
 */
object IdImageAdapter : Adapter<UpdateUserPhoto> {
    val RESPONSE_NAMES = listOf("id", "image")

    /**
     * Fields may arrive in any order, and unlisted ones are skipped. A missing id throws a
     * NullPointerException at the !!, while a missing or null image leaves image null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPhoto {
        var id: String? = null
        var image: Image3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> image = UriAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateUserPhoto(id = id!!, image = image)
    }

    /**
     * image is written even when null, as an explicit null, so the written object always holds
     * both names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPhoto) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("image")
        UriAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
    }
}
