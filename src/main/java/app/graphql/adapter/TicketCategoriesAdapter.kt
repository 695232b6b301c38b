/*
 * Reads the "ticketCategories" array into TicketCategoriesData, decoding each element with
 * IdNameAdapter2 inside its own object, and writes the list back the same way.
 */
package app.graphql.adapter

import app.graphql.TicketCategoriesData as TicketCategories
import app.graphql.TicketCategory
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object TicketCategoriesAdapter : Adapter<TicketCategories> {
    val RESPONSE_NAMES = listOf("ticketCategories")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketCategories {
        var _ticketCategories: List<TicketCategory>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _ticketCategories = IdNameAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Copies the result into an ArrayList. An empty array gives an empty list, and a missing
        // field gives NullPointerException.
        return TicketCategories(ArrayList(_ticketCategories!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketCategories) {
        writer.name("ticketCategories")
        IdNameAdapter2.obj(false).list().toJson(writer, customScalarAdapters, (value.ticketCategories as List<TicketCategory>))
    }
}
