/*
 * Carries the registration dates from a bulk invite reservation, plus an errors list that may be
 * null.
 */
package app.graphql

data class BulkCreateInviteReservationPartialDay(
    val registrationDates: List<SimplifiedSignIn>,
    val errors: List<ErrorResult>?,
)
