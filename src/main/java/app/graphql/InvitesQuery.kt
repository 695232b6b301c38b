/*
 * Describes a query for the current user's invites, nested under me and parsed into MeQueryData
 * through MeWrapperAdapter. It has no constructor arguments, and its only variable, limit, is
 * always 10. As a result every instance is equal to every other, hashes to the same value and
 * prints the same string. Any map or set keyed on these objects therefore holds at most one entry
 * for them.
 */
package app.graphql

import app.graphql.adapter.MeWrapperAdapter
import app.graphql2.InvitesSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Get list of invites.
 */
class InvitesQuery : Query<MeQueryData> {
    override fun id(): String = "4eafd18f596b811fd258ca2b25312c527fc6c6c065d3eb44f5a4057d5a94ccb9"

    override fun name(): String = "InvitesQuery"

    override fun document(): String = "query InvitesQuery(\$limit: Int!) { me { invites(limit: \$limit) { __typename ...InviteFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"

    override fun adapter(): Adapter<MeQueryData> = MeWrapperAdapter.obj(false)

    // Root "data" field carrying the query's selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(InvitesSelections.meSelections).build()

    /**
     * The document declares $limit as Int!, so it is written on every request, fixed at 10.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, 10)
    }

    override fun equals(other: Any?): Boolean {
        // With no state to compare, any InvitesQuery equals any other, which also covers the case
        // where other is this same object.
        return other is InvitesQuery
    }

    /**
     * An Int hashes to its own value, so every instance hashes to 10.
     */
    override fun hashCode(): Int = 10.hashCode()

    /**
     * Always returns "InvitesQuery(limit=10)".
     */
    override fun toString(): String = StringBuilder().append("InvitesQuery(")

    .append("limit=").append(10)

    .append(")").toString()
}
