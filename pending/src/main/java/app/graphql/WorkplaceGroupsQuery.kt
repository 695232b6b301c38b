package app.graphql

import D.A_2
import D.S_2
import D.X_2
import D.Z_2
import D.a0
import D.c_2
import D.r_2
import H.e_2
import T5.y3_2
import app.graphql.adapter.WorkplaceGroupsAdapter
import app.graphql.type.QueryType
import app.graphql2.WorkplaceGroupsSelections

/**
 * includeMembers is not a constructor property. Every place that uses it hard-codes true, so
 * callers cannot turn members off.
 */
class WorkplaceGroupsQuery(
    val employeeID: String,
    val memberLimit: y3_2<Int?>,
    val locationId: y3_2<String?>,
) : a0<Z_2> {

    override fun b(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun a(): S_2<Z_2> = c_2.c(WorkplaceGroupsAdapter, false)

    override fun c(): r_2 =
        r_2(
            "data",
            QueryType.type,
            null,
            emptyList(),
            emptyList(),
            WorkplaceGroupsSelections.workplaceGroupsFields
        )

    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("employeeID").also { c_2.a.b(writer, customScalarAdapters, employeeID) }
        // Group members are always requested.
        writer.y("includeMembers").also { c_2.f.b(writer, customScalarAdapters, true) }
        // memberLimit and locationId are written only when they are X_2. Any other value leaves
        // the variable out of the map, which the document permits because it declares both as
        // nullable.
        if (memberLimit is X_2) writer.y("memberLimit").also { c_2.d(c_2.k).d(writer, customScalarAdapters, memberLimit) }
        if (locationId is X_2) writer.y("locationId").also { c_2.d(c_2.i).d(writer, customScalarAdapters, locationId) }
    }

    companion object {
        const val OPERATION_ID = "9c98d6eee90e0b503846446264d5198d2557acc545427efb6d3c3cddb4259ca6"
        /**
         * The members field is fixed to page 1, and only its size follows $memberLimit. Every
         * fragment that is spread is defined in the same string.
         */
        val OPERATION_DOCUMENT =
            "query WorkplaceGroups(\$employeeID: ID!, \$includeMembers: Boolean!, \$memberLimit: Int, \$locationId: ID) { workplaceGroups(employeeId: \$employeeID, locationId: \$locationId) { __typename ...WorkplaceGroupFragment workplaceGroupMembersResponse(page: 1, limit: \$memberLimit) @include(if: \$includeMembers) { __typename ...WorkplaceGroupMembersFragment } } }  fragment WorkplaceGroupFragment on WorkplaceGroup { id name locked private canEdit canEditMembers }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment WorkplaceGroupMembersFragment on WorkplaceGroupMembersResponse { collection { employee { __typename ...EmployeeFragment } role } pagination { currentPage nextPage total } }"
        val OPERATION_NAME = "WorkplaceGroups"
    }

    override fun equals(other: Any?): Boolean =
            this === other || (other is WorkplaceGroupsQuery
                    && employeeID == other.employeeID
                    && memberLimit == other.memberLimit
                    && locationId == other.locationId)

    override fun hashCode(): Int {
        var result = employeeID.hashCode()
        // includeMembers is constant, so it adds the same amount to every hash. For the same
        // reason, equals has no need to compare it.
        result = 31 * result + true.hashCode()
        result = 31 * result + memberLimit.hashCode()
        result = 31 * result + locationId.hashCode()
        return result
    }

    override fun toString(): String =
        "WorkplaceGroupsQuery(employeeID=$employeeID, includeMembers=true, memberLimit=$memberLimit, locationId=$locationId)"
}
