package app.graphql

import D.A_2
import D.P_2
import D.S_2
import D.c_2
import D.r_2
import H.e_2
import app.adapter.CompositeAdapter
import app.graphql.adapter.CheckOutMutationAdapter
import app.graphql2.CheckOutCalendarEventFields
import app.schema.CheckOutInput
import app.schema.MutationType

/**
 * Being a data class, two mutations with equal input compare and hash equal.
 */
data class CheckOutCalendarEventMutation (val input : CheckOutInput) : P_2 {
    override fun a(): S_2 = c_2.c(CheckOutMutationAdapter, false)

    override fun id() = "6432c30d119956e884df92ffe4de71d055c06df4f7c60e2b5ee5d416e5c9005d"

    override fun name() = "CheckOutCalendarEventMutation"

    /**
     * The \$ keeps Kotlin from reading $input as a string template. The fragment is defined in the
     * same string after the operation, so the two are always sent together.
     */
    override fun b(): String = "mutation CheckOutCalendarEventMutation(\$input: CheckOutInput!) { checkOutCalendarEvent(input: \$input) { __typename ...RoomCalendarEventFragment } }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"

    override fun c(): r_2 {
        val type = MutationType.type
        return r_2(
            "data",
            MutationType.type,
            null,
            listOf(),
            listOf(),
            CheckOutCalendarEventFields.checkOutCalendarEventField,
        )
    }

    /**
     * The key written here must match the $input variable declared in b().
     */
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("input")
        c_2.c(CompositeAdapter.checkOutInputAdapter, false).b(writer, customScalarAdapters, input)
    }
}
