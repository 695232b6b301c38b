package app.graphql

import adapter.CheckInCalendarEventDataAdapter
import app.schema.CheckInInput
import app.schema.MutationType
import selections.CheckInCalendarEventSelections
import typeadapter.TypeAdapters

/**
 * Everything travels inside one non-null input object instead of as separate variables.
 */
internal data class CheckInCalendarEventMutation(val input: CheckInInput) :
    D.P_2 {
    override fun b() = OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun id() = OPERATION_ID

    override fun c(): D.r_2 =
        D.r_2("data", MutationType.type, null, emptyList(), emptyList(), CheckInCalendarEventSelections.root)

    override fun a(): D.S_2 =
        D.c_2.c(CheckInCalendarEventDataAdapter, false)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("input")
        // input is written unconditionally through a non-optional adapter, matching CheckInInput!
        // in the document.
        D.c_2.c(TypeAdapters.checkInInputAdapter, false).b(writer, customScalarAdapters, input)
    }

    companion object {
        const val OPERATION_ID: String =
            "d223f91064044e6157a53853a1c5f6183ccea9c76d6284fff2e34c0fd90f0f6c"

        /**
         * The name has no Mutation suffix and must equal the name used in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "CheckInCalendarEvent"

        val OPERATION_DOCUMENT: String =
            "mutation CheckInCalendarEvent(\$input: CheckInInput!) { checkInCalendarEvent(input: \$input) { __typename ...RoomCalendarEventFragment } }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"
    }
}
