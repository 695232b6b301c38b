package app.schema.adapter

import app.schema.TicketLocationDescriptionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes a ticket's location description (addTicket's locationDescription variable): the text shown,
 * the source id only when present, and the source type. An input is never read back.
 */
object TicketLocationDescriptionInputAdapter : Adapter<TicketLocationDescriptionInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketLocationDescriptionInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketLocationDescriptionInput) {
        writer.name("sourceDisplay")
        writer.value(value.sourceDisplay)
        if (value.sourceId is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("sourceId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sourceId)
        }
        writer.name("sourceType")
        writer.value(value.sourceType.rawValue)
    }
}
