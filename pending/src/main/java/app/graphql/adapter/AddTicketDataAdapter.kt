package app.graphql.adapter

import app.graphql.AddTicket
import app.graphql.AddTicketData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter

object AddTicketDataAdapter : Adapter<AddTicketData> {
  private val RESPONSE_NAMES = listOf("addTicket")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddTicketData {
    var addTicket: AddTicket? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IdOnlyAdapter is wrapped with false; only adapters that rewind the reader are wrapped
        // with true in these files.
        0 -> addTicket = Adapters.objectAdapter(IdOnlyAdapter, false).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    // An absent "addTicket" throws NullPointerException at the !!.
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
    Adapters.objectAdapter(IdOnlyAdapter, false).toJson(writer, customScalarAdapters,
        value.addTicket)
  }
}
