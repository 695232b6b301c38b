package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.RoomScheduleSelections
import app.schema.Booking
import app.schema.BuiltinTypes
import app.util2.singletonList2
import graphql.Argument
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

object BookNowSelections {
    val bookingFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val bookingFragmentEntries = 
            InlineFragment("Booking", singletonList2("Booking"), emptyList(), RoomScheduleSelections.roomScheduleFields) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),  bookingFragmentEntries)
    }

    /**
     * Argument names differ from variable names. roomId is bound to $id and sendInviteTo to
     * $invitedUserEmails, so the variables map must use id and invitedUserEmails.
     */
    val bookNowSelections = 
        singletonList2(RootField("bookNow", Booking.type.toFieldType(), null, emptyList(), listOf(
            Argument("roomId", ArgumentVariable("id")),
            Argument("sendInviteTo", ArgumentVariable("invitedUserEmails"))), bookingFragmentSelections))
}
