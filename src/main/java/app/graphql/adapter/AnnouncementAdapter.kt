/*
 * Turns the response object that holds "announcement" into AnnouncementData and back, giving the
 * nested object to TypedValueAdapter in both directions. fromJson loops over names until
 * selectName returns anything but index 0, then builds the result.
 */
package app.graphql.adapter

import app.graphql.Announcement
import app.graphql.AnnouncementData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AnnouncementAdapter : Adapter<AnnouncementData> {
    val RESPONSE_NAMES = listOf("announcement")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementData {
        var announcement: Announcement? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> announcement = TypedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws if "announcement" never appeared or was null, so such a response fails
        // here rather than producing data.
        return AnnouncementData(
                announcement = announcement!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementData) {
        writer.name("announcement")
        TypedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.announcement)
    }
}
