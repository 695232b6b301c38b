package app.graphql

import app.graphql.adapter.EmployeesAdapter2
import app.graphql2.EmployeesSelections
import app.schema.QueryType

/**
 * Not a data class, so equals, hashCode and toString are hand-written and must list the same
 * fields.
 */
class EmployeesQuery(
    val query: String,
    val locationIDs: kotlin.collections.List<String>,
    val page: Int,
    val limit: Int,
    val groupId: T5.y3_2<kotlin.collections.List<String>?>,
) : D.a0 {
    override fun name(): String {
        return "Employees"
    }

    override fun b(): String {
        return "query Employees(\$query: String!, \$locationIDs: [ID!]!, \$sort: String!, \$page: Int!, \$limit: Int!, \$groupId: [ID!]) { employees(query: \$query, locations: \$locationIDs, sort: \$sort, page: \$page, limit: \$limit, workplaceGroups: \$groupId) { __typename ...EmployeeFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }"
    }

    override fun id(): String {
        return "c3d72f37c9a70b3bf2a31af209231030e807978ef8e040292b440454b3d95b9a"
    }

    override fun a(): D.S_2 {
        return D.c_2.c(EmployeesAdapter2, false)
    }

    override fun c(): D.r_2 {
        return D.r_2(
            "data",
            QueryType.type,
            null,
            emptyList(),
            emptyList(),
            EmployeesSelections.employeesField
        )
    }

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("query")
        D.c_2.a.b(writer, customScalarAdapters, query)
        writer.y("locationIDs")
        // locationIDs is declared [ID!]! and is always written, even when the list is empty.
        D.c_2.a(D.c_2.a).e(writer, customScalarAdapters, locationIDs)
        // Results are always sorted by name
        writer.y("sort")
        // $sort is String! in the document but has no constructor property. The literal "name"
        // fills it on every request.
        D.c_2.a.b(writer, customScalarAdapters, "name")
        writer.y("page")
        D.c_2.b.b(writer, customScalarAdapters, page)
        writer.y("limit")
        D.c_2.b.b(writer, customScalarAdapters, limit)
        // groupId is omitted unless it is a D.X_2, leaving $groupId absent from the request.
        if (groupId is D.X_2<*>) {
            writer.y("groupId")
            D.c_2.d(D.c_2.b(D.c_2.a(D.c_2.a))).d(writer, customScalarAdapters, groupId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmployeesQuery) {
            return false
        }
        return query == other.query &&
            locationIDs == other.locationIDs &&
            page == other.page &&
            limit == other.limit &&
            groupId == other.groupId
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = result * 31 + locationIDs.hashCode()
        // The fixed sort value is hashed in its field position. Because it is identical for every
        // instance, equals need not compare it.
        result = result * 31 + "name".hashCode()
        result = result * 31 + page.hashCode()
        result = result * 31 + limit.hashCode()
        result = result * 31 + groupId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmployeesQuery(query=$query, locationIDs=$locationIDs, sort=name, page=$page, limit=$limit, groupId=$groupId)"
    }
}
