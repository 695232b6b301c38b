/*
 * Defines a GraphQL query that searches employees by text and location and returns each match's id
 * and locations. Callers usually set only the search text; the defaults fill the rest, and
 * serializeVariables always sends all five values because the document declares every one
 * non-null.
 */
package app.graphql

import app.graphql.adapter.EmployeesAdapter
import app.graphql2.EmployeesQuery
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * For example, EmployeeLocationQuery("ann") sends an empty locationIDs list, sort "name", page 1
 * and limit 5.
 */
internal data class EmployeeLocationQuery(
  val query: String,
  val locationIDs: List<String> = emptyList(),
  val sort: String = "name",
  val page: Int = 1,
  val limit: Int = 5
) : Query<EmployeesData> {
  /**
   * The locationIDs variable is forwarded as the employees field's locations argument.
   */
  override fun document(): String =
      "query EmployeeLocationQuery(\$query: String!, \$locationIDs: [ID!]!, \$sort: String!, \$page: Int!, \$limit: Int!) { employees(query: \$query, locations: \$locationIDs, sort: \$sort, page: \$page, limit: \$limit) { id locations { id name } } }"

  override fun name(): String = "EmployeeLocationQuery"

  override fun id(): String = "7ad51fde9eb77453d904a4ea200a17ca1e275f4ebdb5d476e6989a750a654c95"

  override fun adapter(): Adapter<EmployeesData> = EmployeesAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(EmployeesQuery.employeesFields)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, query)
    writer.name("locationIDs")
    // The [ID!]! variable is written as a JSON array of strings; an empty list still goes out as
    // [] and is not omitted.
    StringAdapter.list().toJson(writer, customScalarAdapters, locationIDs)
    writer.name("sort")
    StringAdapter.toJson(writer, customScalarAdapters, sort)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, limit)
  }
}
