/*
 * Defines the ExtendCalendarEvent mutation, whose single variable is a whole ExtendEventInput
 * object. Apollo writes that object through CompositeAdapter's input adapter. It parses the reply
 * through ExtendCalendarEventAdapter; the reply is a calendar event with its id, summary, start
 * and end times, attendee emails and check-in time.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.ExtendCalendarEventAdapter
import app.graphql2.ExtendCalendarEventSelections
import app.schema.ExtendEventInput
import app.schema.MutationType
import org.intellij.lang.annotations.Language
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

data class ExtendCalendarEventMutation(val input: ExtendEventInput) : Mutation<ExtendCalendarEventData> {
    override fun adapter(): Adapter<ExtendCalendarEventData> {
        return ExtendCalendarEventAdapter.obj(false)
    }

    override fun document() = OPERATION_DOCUMENT

    override fun rootField(): CompiledField {
        val type = MutationType.type

        // These selections must mirror the RoomCalendarEventFragment fields that the document
        // requests.
        return CompiledField.Builder("data", type).selections(ExtendCalendarEventSelections.extendCalendarEventField).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The input is written as a nested JSON object under "input". Its inner field layout is
        // decided by extendEventInputAdapter, not here.
        CompositeAdapter.extendEventInputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    override fun id() = "39701fc19c884af7071b79aaf53678bca4cf99859ed72ff99bcea7a89a248044"

    /**
     * Same as the operation name in the document.
     */
    override fun name() = "ExtendCalendarEvent"

    companion object {
        @Language("GraphQL")
        private const val OPERATION_DOCUMENT = "mutation ExtendCalendarEvent(\$input: ExtendEventInput!) { extendCalendarEvent(input: \$input) { __typename ...RoomCalendarEventFragment } }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"
    }
}
