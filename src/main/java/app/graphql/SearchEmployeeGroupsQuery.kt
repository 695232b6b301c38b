/*
 * Defines a paged search for employee groups at one location, filtered by a text term and by group
 * types. It returns the matching groups with their member counts, plus limit, total and page.
 * serializeVariables writes the five constructor values as the query variables.
 * SearchEmployeeGroupsQueryAdapter reads the reply into SearchEmployeeGroupsData using the
 * compiled search selections.
 */
package app.graphql

import app.graphql.adapter.SearchEmployeeGroupsQueryAdapter
import app.graphql2.EmployeeGroupSearchSelections
import app.schema.Query
import app.adapter.CompositeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query as ApolloQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.schema.EmployeeGroupType

data class SearchEmployeeGroupsQuery(
  val locationId: String,
  val term: String,
  val filters: List<EmployeeGroupType>,
  val limit: Int,
  val offset: Int,
) : ApolloQuery<SearchEmployeeGroupsData> {
  override fun id(): String = "31d6036bc6a78ce8f83c25d2bc90774c38a4fe49c2c278e9c468bd24e26470df"

  override fun name(): String = "SearchEmployeeGroupsQuery"

  override fun document(): String =
      "query SearchEmployeeGroupsQuery(\$locationId: ID!, \$term: String!, \$filters: [EmployeeGroupEnum!]!, \$limit: Int!, \$offset: Int!) { searchEmployeeGroups(locationId: \$locationId, term: \$term, typeFilters: \$filters, limit: \$limit, offset: \$offset) { groups { __typename ...EmployeeGroupFragment } limit total page } }  fragment EmployeeGroupFragment on EmployeeGroup { id name memberCount type }"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type,
  ).selections(EmployeeGroupSearchSelections.searchEmployeeGroupsFields).build()

  override fun adapter(): Adapter<SearchEmployeeGroupsData> = SearchEmployeeGroupsQueryAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
    writer.name("term")
    StringAdapter.toJson(writer, customScalarAdapters, term)
    writer.name("filters")
    // The filters go out as the $filters variable, which the document passes on as typeFilters.
    // Each EmployeeGroupType is written by the shared CompositeAdapter enum adapter, and an empty
    // list goes out as [].
    CompositeAdapter.employeeGroupTypeAdapter.list().toJson(writer, customScalarAdapters, filters)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, limit)
    // limit and offset are sent exactly as given, and the reply's limit, total and page fields
    // give the caller what it needs to choose the next offset.
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, offset)
  }
}
