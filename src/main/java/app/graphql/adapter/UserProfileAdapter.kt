package app.graphql.adapter

import app.card.AnnouncementRecipient
import app.card.RecipientType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A default employee of a populated announcement template, `{ id name profilePictureUrl }`,
 * read as the employee recipient it stands for. id and name are required.
 */
object UserProfileAdapter : Adapter<AnnouncementRecipient> {
    val RESPONSE_NAMES = listOf("id", "name", "profilePictureUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementRecipient {
        var id: String? = null
        var name: String? = null
        var profilePictureUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AnnouncementRecipient(RecipientType.Employee, id!!, name!!, profilePictureUrl)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementRecipient) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("profilePictureUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
    }
}
