/*
 * Holds one date's availability, occupancy figures, document-approval state, reservations and
 * ScreeningCard as fragment data; maxOccupancy, the approval expiry and the message may be null.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class RegistrationDatePartialDayFragment(
    val available: Boolean,
    val date: Date,
    val hasRequiredDocumentApproval: Boolean,
    val id: String,
    val maxOccupancy: Int?,
    val peopleRegistered: Int,
    val requiredDocumentApprovalExpiresAt: Date?,
    val requiredDocumentMessage: String?,
    val reservations: ArrayList<Any?>,
    val screeningCard: ScreeningCard,
) : Fragment.Data
