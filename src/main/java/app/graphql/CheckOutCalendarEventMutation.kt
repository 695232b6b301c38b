/*
 * Defines the mutation that checks out of a calendar event, taking a single CheckOutInput and
 * returning CheckOutData. serializeVariables writes the input as the only variable. The reply's
 * checkOutCalendarEvent field is decoded by CheckOutMutationAdapter, and rootField attaches the
 * selections from CheckOutCalendarEventFields to the mutation type.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.CheckOutMutationAdapter
import app.graphql2.CheckOutCalendarEventFields
import app.schema.CheckOutInput
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, two mutations with equal input compare equal and hash alike.
 */
data class CheckOutCalendarEventMutation (val input : CheckOutInput) : Mutation<CheckOutData> {
    override fun adapter(): Adapter<CheckOutData> = CheckOutMutationAdapter.obj(false)

    /**
     * This id is tied to the text of document(), so editing one requires editing the other.
     */
    override fun id() = "6432c30d119956e884df92ffe4de71d055c06df4f7c60e2b5ee5d416e5c9005d"

    override fun name() = "CheckOutCalendarEventMutation"

    /**
     * The RoomCalendarEventFragment definition is appended after the operation so the spread can
     * resolve. Its fields (id, summary, times, attendees, checkIn) are all the adapter can expect
     * in the reply.
     */
    override fun document(): String = "mutation CheckOutCalendarEventMutation(\$input: CheckOutInput!) { checkOutCalendarEvent(input: \$input) { __typename ...RoomCalendarEventFragment } }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"

    override fun rootField(): CompiledField {
        val type = MutationType.type
        return CompiledField.Builder("data", MutationType.type).selections(CheckOutCalendarEventFields.checkOutCalendarEventField).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key must match $input in document(). The CheckOutInput adapter then writes the whole
        // object as that variable's value.
        writer.name("input")
        CompositeAdapter.checkOutInputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }
}
