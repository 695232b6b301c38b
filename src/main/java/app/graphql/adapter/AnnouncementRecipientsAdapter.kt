/*
 * Maps the "announcementRecipients" response object to AnnouncementRecipientsData and back,
 * passing the nested page object to RecipientPageAdapter. The read loop keeps taking names while
 * selectName returns 0 and stops on any other result.
 */
package app.graphql.adapter

import app.graphql.AnnouncementRecipientsData
import app.graphql.AnnouncementRecipientsPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AnnouncementRecipientsAdapter : Adapter<AnnouncementRecipientsData> {
    val RESPONSE_NAMES = listOf("announcementRecipients")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementRecipientsData {
        var announcementRecipients: AnnouncementRecipientsPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) calls beginObject and endObject around RecipientPageAdapter without
                // buffering, which is enough because that adapter reads names in one pass and
                // never rewinds.
                0 -> announcementRecipients = RecipientPageAdapter.obj(false)
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AnnouncementRecipientsData(
                announcementRecipients = announcementRecipients!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementRecipientsData) {
        writer.name("announcementRecipients")
        RecipientPageAdapter.obj(false).toJson(writer, customScalarAdapters, value.announcementRecipients)
    }
}
