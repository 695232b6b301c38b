/*
 * Converts the "extendCalendarEvent" response object to ExtendCalendarEventData and back, giving
 * the nested object to TypedNodeAdapter2. That adapter is wrapped with obj(true), so the nested
 * object is buffered before TypedNodeAdapter2 reads it.
 */
package app.graphql.adapter

import app.graphql.ExtendCalendarEvent
import app.graphql.ExtendCalendarEventData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ExtendCalendarEventAdapter : Adapter<ExtendCalendarEventData> {
    val RESPONSE_NAMES = listOf("extendCalendarEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtendCalendarEventData {
        var extendCalendarEvent: ExtendCalendarEvent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    extendCalendarEvent = TypedNodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The nested event is required, and the !! throws if it never appeared or was null.
        return ExtendCalendarEventData(
                extendCalendarEvent = extendCalendarEvent!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtendCalendarEventData) {
        writer.name("extendCalendarEvent")
        // Writing uses the same obj(true) wrapper as reading.
        TypedNodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.extendCalendarEvent)
    }
}
