/*
 * Builds the Apollo mutation that checks in to a calendar event, sending a single CheckInInput and
 * reading the event back through RoomCalendarEventFragment. The runtime takes the text, name and
 * id from the companion constants, parses the reply with CheckInCalendarEventDataAdapter and calls
 * serializeVariables() to write the input.
 */
package app.graphql

import adapter.CheckInCalendarEventDataAdapter
import app.schema.CheckInInput
import app.schema.MutationType
import app.graphql2.CheckInCalendarEventMutation as CheckInCalendarEventSelections
import app.adapter.CompositeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal data class CheckInCalendarEventMutation(val input: CheckInInput) :
    Mutation<CheckInCalendarEventData> {
    override fun document() = OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun id() = OPERATION_ID

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type).selections(CheckInCalendarEventSelections.checkInCalendarEventFields).build()

    override fun adapter(): Adapter<CheckInCalendarEventData> =
        CheckInCalendarEventDataAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The whole input goes out as one nested object under "input", which the document declares
        // as non-null CheckInInput!, so there is no Optional check here.
        CompositeAdapter.checkInInputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    companion object {
        const val OPERATION_ID: String =
            "d223f91064044e6157a53853a1c5f6183ccea9c76d6284fff2e34c0fd90f0f6c"

        const val OPERATION_NAME: String = "CheckInCalendarEvent"

        /**
         * The response selects the event's id, summary, start and end times, attendee emails and
         * checkIn.checkInAt.
         */
        val OPERATION_DOCUMENT: String =
            "mutation CheckInCalendarEvent(\$input: CheckInInput!) { checkInCalendarEvent(input: \$input) { __typename ...RoomCalendarEventFragment } }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"
    }
}
