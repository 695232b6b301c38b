/*
 * Describes the GraphQL query that lists an employee's workplace groups, optionally narrowed to
 * one location, and includes a page of each group's members. Apollo builds the request from
 * document, name, id and serializeVariables, and parses the reply into WorkplaceGroupsData through
 * adapter and rootField. includeMembers is not a constructor value; it is fixed at true in
 * serializeVariables, hashCode and toString, so the @include directive keeps the members field on
 * every request. memberLimit and locationId are Optional, so callers can omit them, send null or
 * send a value.
 */
package app.graphql

import app.graphql.adapter.WorkplaceGroupsAdapter
import app.schema.Query as QueryType
import app.graphql2.WorkplaceGroupsSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * memberLimit and locationId accept Optional.Absent, Optional.Present(null) or
 * Optional.Present(value), and only the Present forms reach the request.
 */
class WorkplaceGroupsQuery(
    val employeeID: String,
    val memberLimit: Optional<Int?>,
    val locationId: Optional<String?>,
) : Query<WorkplaceGroupsData> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<WorkplaceGroupsData> = WorkplaceGroupsAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(WorkplaceGroupsSelections.workplaceGroupsFields).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // employeeID is the variable name; the document passes it on to the field argument
        // employeeId, spelled with a lower-case d.
        writer.name("employeeID").also { StringAdapter.toJson(writer, customScalarAdapters, employeeID) }
        // Group members are always requested.
        writer.name("includeMembers").also { BooleanAdapter.toJson(writer, customScalarAdapters, true) }
        // memberLimit and locationId are written only when they are Optional.Present. Any other value leaves
        // the variable out of the map, which the document permits because it declares both as
        // nullable.
        if (memberLimit is Optional.Present) writer.name("memberLimit").also { NullableIntAdapter.present().toJson(writer, customScalarAdapters, memberLimit) }
        // For example, locationId = Optional.Present(null) writes "locationId": null, while
        // Optional.Absent writes no key, so the server treats the variable as not provided.
        if (locationId is Optional.Present) writer.name("locationId").also { NullableStringAdapter.present().toJson(writer, customScalarAdapters, locationId) }
    }

    companion object {
        const val OPERATION_ID = "9c98d6eee90e0b503846446264d5198d2557acc545427efb6d3c3cddb4259ca6"
        /**
         * Members are fetched from page 1 only, with limit taken from $memberLimit; when
         * memberLimit is left out, that limit argument gets no value.
         */
        val OPERATION_DOCUMENT =
            "query WorkplaceGroups(\$employeeID: ID!, \$includeMembers: Boolean!, \$memberLimit: Int, \$locationId: ID) { workplaceGroups(employeeId: \$employeeID, locationId: \$locationId) { __typename ...WorkplaceGroupFragment workplaceGroupMembersResponse(page: 1, limit: \$memberLimit) @include(if: \$includeMembers) { __typename ...WorkplaceGroupMembersFragment } } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment WorkplaceGroupMembersFragment on WorkplaceGroupMembersResponse { collection { employee { __typename ...EmployeeFragment } role } pagination { currentPage nextPage total } }"
        val OPERATION_NAME = "WorkplaceGroups"
    }

    /**
     * includeMembers is left out because it never varies; the Optional fields compare by their own
     * equality, so Absent differs from Present(null).
     */
    override fun equals(other: Any?): Boolean =
            this === other || (other is WorkplaceGroupsQuery
                    && employeeID == other.employeeID
                    && memberLimit == other.memberLimit
                    && locationId == other.locationId)

    override fun hashCode(): Int {
        var result = employeeID.hashCode()
        // Mixes in the hash of the fixed includeMembers value, which is the same on every instance
        // and so leaves equal queries hashing alike.
        result = 31 * result + true.hashCode()
        result = 31 * result + memberLimit.hashCode()
        result = 31 * result + locationId.hashCode()
        return result
    }

    /**
     * Prints includeMembers=true even though it is not a property, matching the value
     * serializeVariables always sends.
     */
    override fun toString(): String =
        "WorkplaceGroupsQuery(employeeID=$employeeID, includeMembers=true, memberLimit=$memberLimit, locationId=$locationId)"
}
