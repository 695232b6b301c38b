/*
 * Holds the invite fields read from a response. The nullable types mark values the response may
 * leave empty, while id, expectedArrivalTime, visitor, arrived and isPresigned are always
 * required.
 */
package app.graphql

import java.util.Date

data class OnInvite3(
    val approvalStatus: ApprovalStatus2?,
    val id: String,
    val expectedArrivalTime: Date,
    val visitor: Visitor2,
    val arrived: Boolean,
    val isPresigned: Boolean,
    val preregistrationLink: String?,
    val employeeInvite: EmployeeInvite2?,
    val entry: Entry5?,
    val userDocumentList: List<Any?>?,
) {
    /**
     * Prints the type as OnInvite, without the numeric suffix, and lists every field in
     * declaration order.
     */
    override fun toString(): String =
        "OnInvite(approvalStatus=$approvalStatus, id=$id, expectedArrivalTime=$expectedArrivalTime, visitor=$visitor, arrived=$arrived, isPresigned=$isPresigned, preregistrationLink=$preregistrationLink, employeeInvite=$employeeInvite, entry=$entry, userDocumentList=$userDocumentList)"
}
