/*
 * Holds one invite record read from a GraphQL response as Fragment.Data and gives it value
 * semantics. Every constructor field takes part in equals and toString, and each field feeds
 * hashCode. Null nullable fields add 0 to the hash, and for approvalStatus only its status is
 * mixed in.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment
import app.graphql.Visitor3

/**
 * The timestamps are java.util.Date, so comparing them compares millisecond instants. userData and
 * userDocumentList are mutable ArrayLists, so changing their contents after the instance is used
 * as a hash key changes its hash.
 */
class InviteFragment(
    val id: kotlin.String,
    val employee: EmployeeFields?,
    val employeeInvite: EmployeeInvite?,
    val entry: SignInEntry?,
    val entryId: kotlin.String?,
    val entrySignedOutAt: Date?,
    val expectedArrivalTime: Date,
    val hostName: kotlin.String?,
    val preregistrationLink: kotlin.String?,
    val guestUpdatedAt: Date?,
    val isPresigned: kotlin.Boolean,
    val arrived: kotlin.Boolean,
    val touchlessSignInPresenceRequired: kotlin.Boolean,
    val touchlessSignInAvailableTime: Date?,
    val visitor: Visitor,
    val inviteLocation: InviteLocation?,
    val flow: Flow2?,
    val privateNotes: kotlin.String?,
    val userData: kotlin.collections.ArrayList<kotlin.Any>,
    val additionalGuests: kotlin.Int,
    val approvalStatus: ApprovalStatus?,
    val userDocumentList: kotlin.collections.ArrayList<kotlin.Any?>,
) : Fragment.Data {
    /**
     * Compares the fields one by one in declaration order and returns false at the first
     * difference. Nullable fields count as equal when both are null.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is InviteFragment) return false
        if (this.id != other.id) return false
        if (this.employee != other.employee) return false
        if (this.employeeInvite != other.employeeInvite) return false
        if (this.entry != other.entry) return false
        if (this.entryId != other.entryId) return false
        if (this.entrySignedOutAt != other.entrySignedOutAt) return false
        if (this.expectedArrivalTime != other.expectedArrivalTime) return false
        if (this.hostName != other.hostName) return false
        if (this.preregistrationLink != other.preregistrationLink) return false
        if (this.guestUpdatedAt != other.guestUpdatedAt) return false
        if (this.isPresigned != other.isPresigned) return false
        if (this.arrived != other.arrived) return false
        if (this.touchlessSignInPresenceRequired != other.touchlessSignInPresenceRequired) return false
        if (this.touchlessSignInAvailableTime != other.touchlessSignInAvailableTime) return false
        if (this.visitor != other.visitor) return false
        if (this.inviteLocation != other.inviteLocation) return false
        if (this.flow != other.flow) return false
        if (this.privateNotes != other.privateNotes) return false
        // List equality checks elements pairwise in order, so the same items in a different order
        // make two invites unequal.
        if (this.userData != other.userData) return false
        if (this.additionalGuests != other.additionalGuests) return false
        if (this.approvalStatus != other.approvalStatus) return false
        if (this.userDocumentList != other.userDocumentList) return false
        return true
    }

    /**
     * Folds each field into the running value with the 31 multiplier, and Int overflow simply
     * wraps. For example, if id hashes to 1 and employee is null, the value after two steps is 31
     * * 1 + 0 = 31.
     */
    override fun hashCode(): kotlin.Int {
        var __result = id.hashCode()
        __result = 31 * __result + (employee?.hashCode() ?: 0)
        __result = 31 * __result + (employeeInvite?.hashCode() ?: 0)
        __result = 31 * __result + (entry?.hashCode() ?: 0)
        __result = 31 * __result + (entryId?.hashCode() ?: 0)
        __result = 31 * __result + (entrySignedOutAt?.hashCode() ?: 0)
        __result = 31 * __result + (expectedArrivalTime.hashCode())
        __result = 31 * __result + (hostName?.hashCode() ?: 0)
        __result = 31 * __result + (preregistrationLink?.hashCode() ?: 0)
        __result = 31 * __result + (guestUpdatedAt?.hashCode() ?: 0)
        // A Boolean hashes to 1231 when true and 1237 when false, so isPresigned = true adds 1231
        // at this step.
        __result = 31 * __result + (isPresigned.hashCode())
        __result = 31 * __result + (arrived.hashCode())
        __result = 31 * __result + (touchlessSignInPresenceRequired.hashCode())
        __result = 31 * __result + (touchlessSignInAvailableTime?.hashCode() ?: 0)
        __result = 31 * __result + (visitor.hashCode())
        __result = 31 * __result + (inviteLocation?.hashCode() ?: 0)
        __result = 31 * __result + (flow?.hashCode() ?: 0)
        __result = 31 * __result + (privateNotes?.hashCode() ?: 0)
        __result = 31 * __result + (userData.hashCode())
        __result = 31 * __result + (additionalGuests.hashCode())
        // Only the status string of approvalStatus is mixed in, and a null approvalStatus
        // contributes 0.
        __result = 31 * __result + (approvalStatus?.status?.hashCode() ?: 0)
        __result = 31 * __result + (userDocumentList.hashCode())
        return __result
    }

    /**
     * Lists every field, so a logged instance shows privateNotes and the visitor field in full.
     */
    override fun toString(): kotlin.String {
        return "InviteFragment(id=$id, employee=$employee, employeeInvite=$employeeInvite, entry=$entry, entryId=$entryId, entrySignedOutAt=$entrySignedOutAt, expectedArrivalTime=$expectedArrivalTime, hostName=$hostName, preregistrationLink=$preregistrationLink, guestUpdatedAt=$guestUpdatedAt, isPresigned=$isPresigned, arrived=$arrived, touchlessSignInPresenceRequired=$touchlessSignInPresenceRequired, touchlessSignInAvailableTime=$touchlessSignInAvailableTime, visitor=$visitor, inviteLocation=$inviteLocation, flow=$flow, privateNotes=$privateNotes, userData=$userData, additionalGuests=$additionalGuests, approvalStatus=$approvalStatus, userDocumentList=$userDocumentList)"
    }
} // End of InviteFragment class
