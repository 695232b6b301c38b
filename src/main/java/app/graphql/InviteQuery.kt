/*
 * Builds the Apollo query that fetches one invite by id, with the InviteFragment fields and the
 * EmployeeFragment it nests for the delegated booker. The client takes document() as the query
 * text, and serializeVariables writes the single $id variable. adapter() decodes the reply through
 * InviteWrapperAdapter into InviteData, and rootField() supplies
 * InviteSelections2.inviteSelections as the response shape.
 */
package app.graphql

import app.graphql.adapter.InviteWrapperAdapter
import app.graphql2.InviteSelections2
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class InviteQuery(
    val id: String,
) : Query<InviteData> {
    override fun name(): String = "InviteQuery"

    override fun id(): String = "a6d5030302f474f54fb85d5be77b0e1300062d309f6fa94e332c464760d493ca"

    /**
     * Both fragment definitions follow the operation in the same string, because a GraphQL
     * document must define every fragment it spreads; location is aliased as inviteLocation, so
     * the response key is inviteLocation rather than location.
     */
    override fun document(): String =
        "query InviteQuery(\$id: ID!) { invite(id: \$id) { __typename ...InviteFragment } }  " +
            "fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl " +
            "hideFromEmployeeSchedule signInStatus }  " +
            "fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } " +
            "employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } " +
            "entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName " +
            "preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired " +
            "touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } " +
            "inviteLocation: location { address id companyName name latitude longitude logoUrl " +
            "nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes " +
            "userData { field value } additionalGuests approvalStatus { status } " +
            "userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // StringAdapter writes the id as a plain JSON string under the key named by $id in the
        // document.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun adapter(): Adapter<InviteData> = InviteWrapperAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = QueryType.type,
        ).selections(InviteSelections2.inviteSelections)
            .build()
}
