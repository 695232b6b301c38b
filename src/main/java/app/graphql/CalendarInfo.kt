/*
 * Holds a type name plus optional reservation and self-certify parts for calendar data.
 */
package app.graphql

import app.graphql.fragment.SelfCertifyFragment

data class CalendarInfo(
    val __typename: String,
    val onCalendarInfoReservations: OnCalendarInfoReservations?,
    val selfCertifyFragment: SelfCertifyFragment?
)
