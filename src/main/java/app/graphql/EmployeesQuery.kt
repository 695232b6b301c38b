/*
 * Describes the Employees GraphQL query, a paged, text-filtered employee search across locations
 * and, optionally, workplace groups. serializeVariables sends the constructor values plus a sort
 * variable fixed to name, so sort appears in the document but not among the properties. As a plain
 * class it has hand-written equals, hashCode and toString over the five properties; the fixed sort
 * is folded into hashCode and toString so they describe the same variables the request carries.
 */
package app.graphql

import app.graphql.adapter.EmployeesAdapter2
import app.graphql2.EmployeesSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class EmployeesQuery(
    val query: String,
    val locationIDs: kotlin.collections.List<String>,
    val page: Int,
    val limit: Int,
    val groupId: Optional<kotlin.collections.List<String>?>,
) : Query<EmployeeData> {
    override fun name(): String {
        return "Employees"
    }

    override fun document(): String {
        // $locationIDs binds to the locations argument and $groupId to workplaceGroups;
        // serializeVariables must use these variable names, not the argument names.
        return "query Employees(\$query: String!, \$locationIDs: [ID!]!, \$sort: String!, \$page: Int!, \$limit: Int!, \$groupId: [ID!]) { employees(query: \$query, locations: \$locationIDs, sort: \$sort, page: \$page, limit: \$limit, workplaceGroups: \$groupId) { __typename ...EmployeeFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }"
    }

    override fun id(): String {
        return "c3d72f37c9a70b3bf2a31af209231030e807978ef8e040292b440454b3d95b9a"
    }

    override fun adapter(): Adapter<EmployeeData> {
        return EmployeesAdapter2.obj(false)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type).selections(EmployeesSelections.employeesField).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, query)
        writer.name("locationIDs")
        // list() writes locationIDs as a JSON array; an empty list still sends [] because [ID!]!
        // is required.
        StringAdapter.list().toJson(writer, customScalarAdapters, locationIDs)
        // Results are always sorted by name
        writer.name("sort")
        StringAdapter.toJson(writer, customScalarAdapters, "name")
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, page)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, limit)
        // groupId is omitted unless it is a Optional.Present, leaving $groupId absent from the request.
        if (groupId is Optional.Present) {
            writer.name("groupId")
            // The adapters wrap from the inside out: list() for the array, nullable() so
            // Optional.Present(null) writes JSON null, and present() to unwrap the Optional.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, groupId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmployeesQuery) {
            return false
        }
        // sort is a constant, so leaving it out of the comparison cannot make two instances that
        // send different requests compare equal.
        return query == other.query &&
            locationIDs == other.locationIDs &&
            page == other.page &&
            limit == other.limit &&
            groupId == other.groupId
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = result * 31 + locationIDs.hashCode()
        // The constant is mixed in like a sixth variable; it is the same for every instance, so
        // equal objects still get equal hashes.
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
