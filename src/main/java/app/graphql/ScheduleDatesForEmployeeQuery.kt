/*
 * Describes a GraphQL query that lists an employee's scheduled dates, each with its location and
 * desk reservations. The runtime sends the document with the id variable written by
 * serializeVariables and parses the reply into ScheduledDatesForEmployeeData with the adapter. The
 * document carries three fragments. Each reservation's desk spreads DeskFragment, and each desk's
 * assignedEmployee spreads EmployeeFragment.
 */
package app.graphql

import app.graphql.adapter.ScheduledDatesAdapter
import app.graphql2.ScheduledDatesSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The id property is the employee id, sent as the employeeId argument. It is separate from the
 * id() method, which returns the fixed operation identifier.
 */
class ScheduleDatesForEmployeeQuery(val id: String) : Query<ScheduledDatesForEmployeeData> {
  override fun id(): String =
      "8177e3894da18e183524c591ce692d84cbbdbc9d05bcd34e8b0b1671f2463278"

  override fun name(): String = "ScheduleDatesForEmployeeQuery"

  // Operation document
  override fun document(): String = "query ScheduleDatesForEmployeeQuery(\$id: ID!) { scheduledDatesForEmployee(employeeId: \$id) { date location { id name } deskReservations { __typename ...ReservationFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }"

  // Root "data" field with its selections
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", QueryType.type).selections(ScheduledDatesSelections.scheduledDatesForEmployeeFields).build()

  // Response adapter
  override fun adapter(): Adapter<ScheduledDatesForEmployeeData> = ScheduledDatesAdapter.obj(false)

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Written under the name id to match $id in the document, and the writer must already be
    // inside a JSON object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun equals(other: Any?): Boolean = this === other ||
      other is ScheduleDatesForEmployeeQuery && id.equals(other.id)

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "ScheduleDatesForEmployeeQuery(id=$id)"
  }
}
