/*
 * Holds one registration date's data: availability, occupancy figures, document approval state, an
 * optional reservation and a required screening card.
 */
package app.graphql

import java.util.Date

data class RegistrationDate(
    val id: String,
    val available: Boolean,
    val date: Date,
    val maxOccupancy: Int?,
    val peopleRegistered: Int,
    val hasRequiredDocumentApproval: Boolean,
    val requiredDocumentApprovalExpiresAt: Date?,
    val requiredDocumentMessage: String?,
    val reservation: Reservation4?,
    val screeningCard: ScreeningCard,
)
