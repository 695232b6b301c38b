/*
 * Builds the Apollo query for one page of visitors at a location, filtered by status, entry scope
 * and a date window. The constructor fixes every variable. serializeVariables writes them into the
 * request JSON, VisitorsDataAdapter parses the reply into VisitorsData2, and rootField exposes the
 * selection tree from VisitorSelections. The reply's collection mixes invites and entries, told
 * apart by __typename through the two fragments, and each has its own pagination details. Equality
 * and hashing cover all six variables, so two queries match only when every filter matches.
 */
package app.graphql

import app.graphql.adapter.VisitorsDataAdapter
import app.schema.Query as QueryType
import app.schema.TimeZoneType
import app.schema.VisitorStatusFilter
import app.graphql2.VisitorSelections
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Query for one page of visitors at a location. Each constructor field becomes a variable in
 * OPERATION_DOCUMENT. Page is Optional.Present<Int>, so unlike the Optional fields it can never be absent.
 */
class VisitorQuery(
    val locationId: String,
    val status: Optional<VisitorStatusFilter?>,
    val entriesScope: Optional<TimeZoneType?>,
    val page: Optional.Present<Int>,
    val startDate: Optional<Date?>,
    val endDate: Optional<Date?>,
) : Query<VisitorsData2> {
    companion object {
        const val OPERATION_ID: String = "3249023f089bbf5c299dcc124d9a6825d45ec78ef47fea35a5f3dd8e44aa29d1"
        const val OPERATION_NAME: String = "VisitorQuery"
        /**
         * Variable names differ from argument names: $status feeds selection, $startDate feeds
         * startTime and $endDate feeds endTime. Only $locationId is non-null, so every other
         * variable may be left out or sent as null, which the Optional constructor fields express.
         */
        const val OPERATION_DOCUMENT: String = "query VisitorQuery(\$locationId: ID!, \$status: VisitorSelectionEnum, \$entriesScope: EntryScopeEnum, \$page: Int, \$startDate: DateTime, \$endDate: DateTime) { visitors(locationId: \$locationId, selection: \$status, entriesScope: \$entriesScope, page: \$page, startTime: \$startDate, endTime: \$endDate) { collection { __typename ...InviteFragment ...EntryFragment } pagination { entries { __typename ...PageDetails } invites { __typename ...PageDetails } page } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }  fragment EntryFragment on Entry { id employee { id email name } location { id address name latitude longitude timezone } passportStamp { large } photoUrl signedInAt signedInVia signedOutAt userData { field value } visitor { avatarUrl email fullName phoneNumber } flow { id name agreementPage { enabled } employeeCentric } isDelivery agreementRefused nda }  fragment PageDetails on PaginationDetails { limit offset total }"
    }

    override fun adapter(): Adapter<VisitorsData2> = VisitorsDataAdapter.obj(false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(VisitorSelections.visitorsField).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The document declares locationId as ID!, so it is written on every call, as a string.
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, this@VisitorQuery.locationId)
        // Optional variables are written only when a value was given; page is always written.
        if (status is Optional.Present<*>) {
            writer.name("status")
            // A Optional.Present holding null still writes an explicit JSON null through the nullable
            // adapter, which differs from leaving the variable out.
            VisitorStatusFilter.adapter.nullable().present().toJson(writer,
                    customScalarAdapters, this@VisitorQuery.status as Optional.Present<VisitorStatusFilter?>)
        }
        // Follows the same absent-versus-null rule as status, but the value passes through the
        // composite time-zone adapter rather than a schema enum adapter.
        if (entriesScope is Optional.Present<*>) {
            writer.name("entriesScope")
            app.adapter.CompositeAdapter.timeZoneTypeAdapter.nullable().present().toJson(writer,
                    customScalarAdapters, this@VisitorQuery.entriesScope as Optional.Present<Any?>)
        }
        // page has no branch because its type is always present; for example, Optional.Present(2)
        // writes "page": 2.
        writer.name("page")
        IntAdapter.present().toJson(writer, customScalarAdapters, this@VisitorQuery.page)
        // Dates go through app.date.DateAdapter. An absent startDate leaves the lower bound out of
        // the request, while a present null sends an explicit null.
        if (startDate is Optional.Present) {
            writer.name("startDate")
            app.date.DateAdapter.nullable().present().toJson(writer, customScalarAdapters,
                    this@VisitorQuery.startDate as Optional.Present<Date?>)
        }
        // The end of the window follows the same rule as startDate.
        if (endDate is Optional.Present) {
            writer.name("endDate")
            app.date.DateAdapter.nullable().present().toJson(writer, customScalarAdapters,
                    this@VisitorQuery.endDate as Optional.Present<Date?>)
        }
    }

    /**
     * Each Optional is compared with its own equals, so an absent filter and a present one differ
     * to the extent Optional distinguishes them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorQuery) return false
        if (locationId != other.locationId) return false
        if (!status.equals(other.status)) return false
        if (!entriesScope.equals(other.entriesScope)) return false
        if (!page.equals(other.page)) return false
        if (!startDate.equals(other.startDate)) return false
        if (!endDate.equals(other.endDate)) return false
        return true
    }

    /**
     * Combines all six fields in the same order as equals, with the 31 multiplier, so equal
     * queries give equal hashes.
     */
    override fun hashCode(): Int {
        var result = locationId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + entriesScope.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String =
            "VisitorQuery(locationId=$locationId, status=$status, entriesScope=$entriesScope, page=$page, startDate=$startDate, endDate=$endDate)"

}
