package app.graphql2

import D.p_2
import D.r_2
import D.s_2
import D.u_2
import D.y_2
import T5.h0_2
import app.graphql.selections.ContactFormFields
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.ReservationSelections
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.CalendarInfoForDate
import app.schema.CalendarInfoForDateResponseUnion
import app.schema.Entry
import app.schema.Invite
import app.schema.Reservation2

/**
 * Field tree for the calendarInfoForDate query, with calendarInfoForDateFields as its root. The
 * root takes date and locationId, and each is paired with y_2 of the same name. Its calendarInfo
 * field is typed by CalendarInfoForDateResponseUnion, so its selection splits on __typename into
 * two branches. The CalendarInfoReservations branch reads the entries, invites and reservations
 * lists, and the SelfCertify branch reuses ContactFormFields.values. Each list is built from lists
 * declared above it. Object properties initialize in declaration order, so moving a list above one
 * it nests would leave that reference null when the object loads. The Entry, Invite and
 * Reservation fields come from shared selection objects, so edits there change this query too.
 */
object CalendarInfoQuery {
    // Selection set for Entry
    val entrySelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Entry",
            listOf("Entry"),
            emptyList(),
            VisitorFields.visitorFields
        )
    )

    // Selection set for Invite
    val inviteSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Invite",
            listOf("Invite"),
            emptyList(),
            EntryDetailsSelections.entryFields
        )
    )

    // Selection set for Reservation
    val reservationSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Reservation",
            listOf("Reservation"),
            emptyList(),
            ReservationSelections.reservationSelections
        )
    )

    // Fields for CalendarInfoReservations type
    val calendarInfoReservationFields = listOf(
        r_2(
            "entries",
            u_2(h0_2.a(Entry.type)),
            null,
            emptyList(),
            emptyList(),
            entrySelections
        ),
        r_2(
            "invites",
            u_2(h0_2.a(Invite.type)),
            null,
            emptyList(),
            emptyList(),
            inviteSelections
        ),
        r_2(
            "reservations",
            u_2(h0_2.a(Reservation2.type)),
            null,
            emptyList(),
            emptyList(),
            reservationSelections
        )
    )

    // Selection set for calendarInfo
    val calendarInfoSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "CalendarInfoReservations",
            listOf("CalendarInfoReservations"),
            emptyList(),
            calendarInfoReservationFields
        ),
        s_2(
            "SelfCertify",
            listOf("SelfCertify"),
            emptyList(),
            ContactFormFields.values
        )
    )

    // Fields for CalendarInfoForDate type
    val calendarInfoFields = listOf(
        r_2(
            "calendarInfo",
            h0_2.a(CalendarInfoForDateResponseUnion.union),
            null,
            emptyList(),
            emptyList(),
            calendarInfoSelections
        )
    )

    // Root fields for calendarInfoForDate
    val calendarInfoForDateFields = listOf(
        r_2(
            "calendarInfoForDate",
            CalendarInfoForDate.type,
            null,
            emptyList(),
            listOf(
                p_2("date", y_2("date")),
                p_2("locationId", y_2("locationId"))
            ),
            calendarInfoFields
        )
    )

}
