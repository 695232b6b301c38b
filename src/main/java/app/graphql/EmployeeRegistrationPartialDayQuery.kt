/*
 * Describes one GraphQL query for per-date registration data at a location over a date range. Each
 * date brings its reservations and a screening card that is either an invite or a self-certify
 * entry. The Apollo runtime sends the document text, writes the four variables through
 * serializeVariables, and parses the reply through EmployeeRegistrationPartialDayAdapter. The
 * document declares every variable non-null, so each one is written on every call.
 */
package app.graphql

import app.graphql.adapter.EmployeeRegistrationPartialDayAdapter
import app.graphql2.PartialDayRegistrationSelections
import app.schema.Query as QueryType
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class EmployeeRegistrationPartialDayQuery(
    val id: String,
    val startDate: Date,
    val endDate: Date,
    val includeUserDocuments: Boolean
) : Query<EmployeeRegistrationPartialDay> {
    override fun document(): String {
        // The id variable is passed as the locationId argument. includeUserDocuments only decides
        // whether userDocumentList is selected on invite screening cards; when it is false the
        // server leaves that field out, so parsing must allow it to be missing.
        return "query EmployeeRegistrationPartialDayQuery(\$id: ID!, \$startDate: DateTime!, \$endDate: DateTime!, \$includeUserDocuments: Boolean!) { employeeRegistrationPartialDay(endDate: \$endDate, locationId: \$id, startDate: \$startDate) { registrationDates { id available date maxOccupancy peopleRegistered hasRequiredDocumentApproval requiredDocumentApprovalExpiresAt requiredDocumentMessage reservations { __typename ...ReservationFragment } screeningCard { __typename ... on Invite { approvalStatus { status } id expectedArrivalTime visitor { email } arrived isPresigned preregistrationLink employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } userDocumentList @include(if: \$includeUserDocuments) { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } } ... on SelfCertify { __typename ...SelfCertifyFragment } } } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment SelfCertifyFragment on SelfCertify { capacityReached email expectedArrivalTime fullName locationId userData { field value } }"
    }

    override fun name(): String {
        return "EmployeeRegistrationPartialDayQuery"
    }

    override fun id(): String {
        return "6537b08ed7345f6d0e404b82f3c7560a003dc1d1aa87d7d98d5e179986969c06"
    }

    override fun adapter(): Adapter<EmployeeRegistrationPartialDay> {
        return EmployeeRegistrationPartialDayAdapter.obj(false)
    }

    override fun rootField(): CompiledField {
        // The selections come from PartialDayRegistrationSelections and need to match the document
        // text so cached reads line up.
        return CompiledField.Builder("data", QueryType.type).selections(PartialDayRegistrationSelections.employeeRegistrationFields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        // DateTime values are sent as ISO-8601 instants
        writer.name("startDate")
        // Instant.toString prints UTC with a trailing Z and only the fraction digits it needs, so
        // a whole second has no fraction and 250 ms ends in .250Z; these writes bypass
        // customScalarAdapters, so no registered DateTime adapter is used.
        writer.value(Instant.ofEpochMilli(startDate.time).toString())
        writer.name("endDate")
        writer.value(Instant.ofEpochMilli(endDate.time).toString())
        writer.name("includeUserDocuments")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeUserDocuments)
    }
}
