/*
 * Handles the data of a check-out mutation. Its one field, checkOutCalendarEvent, is read and
 * written through LocationNodeAdapter as a buffered object and wrapped in CheckOutData.
 */
package app.graphql.adapter

import app.graphql.CheckOutCalendarEvent
import app.graphql.CheckOutData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object CheckOutMutationAdapter : Adapter<CheckOutData> {
    val RESPONSE_NAMES = singletonList2("checkOutCalendarEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckOutData {
        var checkOutCalendarEvent: CheckOutCalendarEvent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the nested object into memory before LocationNodeAdapter parses
                // it, which is what makes a rewind possible inside that adapter.
                0 -> checkOutCalendarEvent = LocationNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without checkOutCalendarEvent throws at !!, since the field is required.
        return CheckOutData(checkOutCalendarEvent!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckOutData) {
        writer.name("checkOutCalendarEvent")
        LocationNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.checkOutCalendarEvent)
    }

}
