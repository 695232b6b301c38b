/*
 * Describes a paged GraphQL query for employees scheduled at a location on a date, filtered by a
 * search string and optionally by workplace groups. Constructor values become the operation
 * variables, which serializeVariables writes in declaration order. adapter() reads the reply, with
 * pagination, the employee list and a hidden count, into ScheduledEmployeesData. Inside the
 * document, the variable $locationID feeds the field argument locationId and $groupId feeds
 * workplaceGroups.
 */
package app.graphql

import app.graphql.adapter.ScheduledEmployeesAdapter
import app.graphql2.ScheduledEmployeesSelections
import app.schema.BuiltinTypes
import app.schema.Query as QueryType
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * size and scheduled are typed Optional.Present, so the caller must supply them, though the
 * wrapped value may be null; only groupId can be Optional.Absent.
 */
data class ScheduledEmployeesQuery(
  val locationID: String,
  val date: Date,
  val query: String,
  val page: Int,
  val size: Optional.Present<Int?>,
  val scheduled: Optional.Present<Boolean?>,
  val groupId: Optional<List<String>?>
) : Query<ScheduledEmployeesData> {
  // Response adapter for the operation's data
  override fun adapter() = ScheduledEmployeesAdapter.obj(false)

  // Operation document sent to the server
  override fun document(): String =
      "query ScheduledEmployees(${'$'}locationID: ID!, ${'$'}date: Date!, ${'$'}query: String!, ${'$'}page: Int!, ${'$'}size: Int, ${'$'}scheduled: Boolean, ${'$'}groupId: [ID!]) { scheduledEmployees(locationId: ${'$'}locationID, date: ${'$'}date, query: ${'$'}query, page: ${'$'}page, size: ${'$'}size, scheduled: ${'$'}scheduled, workplaceGroups: ${'$'}groupId) { pagination { currentPage nextPage size total } scheduledEmployees { __typename ...ScheduledEmployeeFragment } hiddenScheduledEmployeesCount } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ScheduledEmployeeFragment on ScheduledEmployee { id favorite email name date desk { __typename ...DeskFragment } employeeId scheduled profilePictureUrl signInStatus }"

  /**
   * Matches the operation name in the document string.
   */
  override fun name(): String = "ScheduledEmployees"

  /**
   * Fixed identifier string for this operation, independent of the variable values.
   */
  override fun id(): String = "5990dd28d3bbf28c1be91183870afb71c71c2ba882ab108b8322e00216f513fc"

  // Root "data" field with its selections
  override fun rootField(): CompiledField {
    // The root "data" field uses the selection tree from ScheduledEmployeesSelections, typed as
    // the schema Query type.
    return CompiledField.Builder("data", QueryType.type).selections(ScheduledEmployeesSelections.scheduledEmployeesFields).build()
  }

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // The key is "locationID", matching the document variable $locationID, not the field argument
    // locationId.
    writer.name("locationID")
    StringAdapter.toJson(writer, customScalarAdapters, locationID)
    writer.name("date")
    customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, date)
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, query)
    writer.name("page")
    // page is declared Int! and is always written.
    IntAdapter.toJson(writer, customScalarAdapters, page)
    writer.name("size")
    // present() unwraps the Optional.Present; a null inside is written as JSON null, so size is
    // sent as null, never left out.
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, size)
    writer.name("scheduled")
    // Same as size: a Present(null) becomes "scheduled": null.
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, scheduled)
    // groupId is written only when it is a Optional.Present. Size and scheduled are always written, because
    // their fields are typed Optional.Present.
    if (groupId is Optional.Present) {
      writer.name("groupId")
      // Unwraps the Present value and writes null for a null list, otherwise a JSON array; for
      // example, Present(listOf("g1", "g2")) writes "groupId": ["g1","g2"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, groupId)
    }
  }
}
