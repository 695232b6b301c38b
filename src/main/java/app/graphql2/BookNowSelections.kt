/*
 * Declares the bookNow field selection, with its roomId and sendInviteTo arguments taken from
 * variables, returning one Booking whose fields come from
 * RoomScheduleSelections.roomScheduleFields through a Booking fragment.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.RoomScheduleSelections
import app.schema.Booking
import app.schema.BuiltinTypes
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object BookNowSelections {
    /**
     * Built before bookNowSelections, which nests it; the list holds __typename first and the
     * Booking fragment second, with no arguments or conditions on either.
     */
    val bookingFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        // Upcast so listOf infers List<CompiledSelection> for the mixed field and fragment.
        val bookingFragmentEntries = 
            CompiledFragment.Builder("Booking", singletonList2("Booking")).selections(RoomScheduleSelections.roomScheduleFields).build() as CompiledSelection

        listOf(
            CompiledField.Builder("__typename", stringType).build(),  bookingFragmentEntries)
    }

    /**
     * CompiledArgument names differ from variable names. roomId is bound to $id and sendInviteTo to
     * $invitedUserEmails, so the variables map must use id and invitedUserEmails.
     */
    val bookNowSelections = 
        singletonList2(CompiledField.Builder("bookNow", Booking.type.toFieldType()).arguments(listOf(
            CompiledArgument.Builder("roomId", CompiledVariable("id")).build(),
            CompiledArgument.Builder("sendInviteTo", CompiledVariable("invitedUserEmails")).build())).selections(bookingFragmentSelections).build())
}
