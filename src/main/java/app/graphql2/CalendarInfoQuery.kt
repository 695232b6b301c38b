package app.graphql2

import app.graphql.selections.ContactFormFields
import app.graphql.selections.EntryDetailsSelections
import app.graphql2.ReservationSelections
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.CalendarInfoForDate
import app.schema.CalendarInfoForDateResponseUnion
import app.schema.Entry
import app.schema.Invite
import app.schema.Reservation2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Field tree for the calendarInfoForDate query, with calendarInfoForDateFields as its root. The
 * root takes date and locationId, and each is paired with CompiledVariable of the same name. Its calendarInfo
 * field is typed by CalendarInfoForDateResponseUnion, so its selection splits on __typename into
 * two branches. The CalendarInfoReservations branch reads the entries, invites and reservations
 * lists, and the SelfCertify branch reuses ContactFormFields.values. Each list is built from lists
 * declared above it. Object properties initialize in declaration order, so moving a list above one
 * it nests would leave that reference null when the object loads. The Entry, Invite and
 * Reservation fields come from shared selection objects, so edits there change this query too.
 */
object CalendarInfoQuery {
    // CompiledSelection set for Entry
    val entrySelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Entry", listOf("Entry")).selections(VisitorFields.visitorFields).build()
    )

    // CompiledSelection set for Invite
    val inviteSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Invite", listOf("Invite")).selections(EntryDetailsSelections.entryFields).build()
    )

    // CompiledSelection set for Reservation
    val reservationSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Reservation", listOf("Reservation")).selections(ReservationSelections.reservationSelections).build()
    )

    // Fields for CalendarInfoReservations type
    val calendarInfoReservationFields = listOf(
        CompiledField.Builder("entries", CompiledListType(Entry.type.notNull())).selections(entrySelections).build(),
        CompiledField.Builder("invites", CompiledListType(Invite.type.notNull())).selections(inviteSelections).build(),
        CompiledField.Builder("reservations", CompiledListType(Reservation2.type.notNull())).selections(reservationSelections).build()
    )

    // CompiledSelection set for calendarInfo
    val calendarInfoSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CalendarInfoReservations", listOf("CalendarInfoReservations")).selections(calendarInfoReservationFields).build(),
        CompiledFragment.Builder("SelfCertify", listOf("SelfCertify")).selections(ContactFormFields.values).build()
    )

    // Fields for CalendarInfoForDate type
    val calendarInfoFields = listOf(
        CompiledField.Builder("calendarInfo", CalendarInfoForDateResponseUnion.union.notNull()).selections(calendarInfoSelections).build()
    )

    // Root fields for calendarInfoForDate
    val calendarInfoForDateFields = listOf(
        CompiledField.Builder("calendarInfoForDate", CalendarInfoForDate.type).arguments(listOf(
                CompiledArgument.Builder("date", CompiledVariable("date")).build(),
                CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build()
            )).selections(calendarInfoFields).build()
    )

}
