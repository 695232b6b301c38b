/*
 * Holds an invite's inline-fragment fields: id, expected arrival, visitor and the arrived and
 * presigned flags, plus optional approval status, preregistration link, employee invite, entry and
 * document list.
 */
package app.graphql

import java.util.Date

/**
 * Five fields are nullable; id, expectedArrivalTime, visitor, arrived and isPresigned are always
 * set.
 */
data class OnInviteDetails (
    val approvalStatus: app.graphql.fragment.ApprovalStatus?,
    val id: String,
    val expectedArrivalTime: Date,
    val visitor: Visitor4,
    val arrived: Boolean,
    val isPresigned: Boolean,
    val preregistrationLink: String?,
    val employeeInvite: EmployeeInvite?,
    val entry: Entry2?,
    val userDocumentList: List<UserDocumentList>?
) {
    // Printed under the GraphQL inline fragment name.
    override fun toString(): String =
        "OnInvite(approvalStatus=$approvalStatus, id=$id, expectedArrivalTime=$expectedArrivalTime, visitor=$visitor, arrived=$arrived, isPresigned=$isPresigned, preregistrationLink=$preregistrationLink, employeeInvite=$employeeInvite, entry=$entry, userDocumentList=$userDocumentList)"
}
