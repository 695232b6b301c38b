/*
 * Converts the response object holding an addTicket field to and from AddTicketData. The nested
 * object is handled by IdOnlyAdapter wrapped in obj(false), so that object is not buffered.
 */
package app.graphql.adapter

import app.graphql.AddTicket
import app.graphql.AddTicketData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddTicketDataAdapter : Adapter<AddTicketData> {
  private val RESPONSE_NAMES = listOf("addTicket")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddTicketData {
    // Stays null if the field never appears, and the !! below then throws NullPointerException.
    var addTicket: AddTicket? = null

    loop@ while (true) {
      // selectName yields 0 when the next field is addTicket; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> addTicket = IdOnlyAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    return AddTicketData(
        addTicket = addTicket!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddTicketData
  ) {
    writer.name("addTicket")
    IdOnlyAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.addTicket)
  }
}
