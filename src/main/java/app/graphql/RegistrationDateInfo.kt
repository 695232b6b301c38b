/*
 * Holds one date's registration state: availability, occupancy counts, document approval
 * requirements, the reservations on that date and a screening card.
 */
package app.graphql

import java.util.Date
import app.graphql.Reservation6 as RegistrationDateReservations

data class RegistrationDateInfo(
    val id: String,
    val available: Boolean,
    val date: Date,
    val maxOccupancy: Int?,
    val peopleRegistered: Int,
    val hasRequiredDocumentApproval: Boolean,
    val requiredDocumentApprovalExpiresAt: Date?,
    val requiredDocumentMessage: String?,
    val reservations: kotlin.collections.ArrayList<RegistrationDateReservations>,
    val screeningCard: ScreeningCard,
) {
    override fun toString(): String =
        "RegistrationDate(id=$id, available=$available, date=$date, maxOccupancy=$maxOccupancy" +
            ", peopleRegistered=$peopleRegistered, hasRequiredDocumentApproval=$hasRequiredDocumentApproval" +
            ", requiredDocumentApprovalExpiresAt=$requiredDocumentApprovalExpiresAt" +
            ", requiredDocumentMessage=$requiredDocumentMessage, reservations=$reservations" +
            ", screeningCard=$screeningCard)"
}
