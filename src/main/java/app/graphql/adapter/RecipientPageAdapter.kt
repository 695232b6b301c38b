/*
 * Reads and writes one page of announcement recipients: a page number, the recipient objects and a
 * total count, all required. fromJson accepts the three names in any order and parses each
 * recipient with TypedValueAdapter2 under obj(true). toJson writes page, recipients and totalCount
 * in that order, and a WriteHelpers call writes the "recipients" name.
 */
package app.graphql.adapter

import app.graphql.AnnouncementRecipientsPage
import app.graphql.Recipient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import support.WriteHelpers

object RecipientPageAdapter : Adapter<AnnouncementRecipientsPage> {
    val RESPONSE_NAMES = listOf("page", "recipients", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementRecipientsPage {
        var page: Int? = null
        var recipients: List<Recipient>? = null
        var totalCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> page = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> recipients = TypedValueAdapter2.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                2 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The constructor takes page, totalCount and recipients by position, which differs from
        // the read order, so this argument order must be kept. Any missing field throws at its !!.
        return AnnouncementRecipientsPage(
                page!!,
                totalCount!!,
                recipients!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementRecipientsPage) {
        writer.name("page")
        // Writes the value, then the name of the next field
        WriteHelpers.writeIntThenName(value.page, IntAdapter, writer, customScalarAdapters, "recipients")
        // No writer.name call is needed here because the helper call above already wrote
        // "recipients".
        TypedValueAdapter2.obj(true).list().toJson(writer, customScalarAdapters, (value.recipients as List<Recipient>))
        writer.name("totalCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
}
