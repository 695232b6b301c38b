package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CheckOutCalendarEvent
import app.graphql.CheckOutData
import app.util2.singletonList2

public object CheckOutMutationAdapter : Adapter<CheckOutData> {
    val RESPONSE_NAMES = singletonList2("checkOutCalendarEvent")

    /**
     * Only checkOutCalendarEvent is matched. The loop ends on any other result of U, and a
     * response without that field throws NullPointerException at the return.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckOutData {
        var checkOutCalendarEvent: CheckOutCalendarEvent? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> checkOutCalendarEvent = Adapters.c(LocationNodeAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return CheckOutData(checkOutCalendarEvent!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckOutData) {
        writer.y("checkOutCalendarEvent")
        Adapters.c(LocationNodeAdapter, true).b(writer, customScalarAdapters, value.checkOutCalendarEvent)
    }

}
