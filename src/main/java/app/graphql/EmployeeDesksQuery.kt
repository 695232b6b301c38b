/*
 * Builds the EmployeeDesksQuery GraphQL operation, which asks for an employee's desk reservations
 * at one location between two times. serializeVariables writes the two dates as strings and the
 * two ids as strings, in the order the document declares them. EmployeeDesksAdapter decodes the
 * reply into EmployeeDesksData, and ReservationSelections gives the compiled shape.
 */
package app.graphql

import app.graphql.adapter.EmployeeDesksAdapter
import app.graphql2.ReservationSelections
import app.schema.Query as QueryType
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class EmployeeDesksQuery(
    val startTime: Date,
    val endTime: Date,
    val employeeId: String,
    val locationId: String
) : Query<EmployeeDesksData> {
    /**
     * Each reservation pulls in DeskFragment, which in turn pulls in floor data and
     * EmployeeFragment for the desk's assigned employee.
     */
    override fun document(): String =
        "query EmployeeDesksQuery(\$startTime: DateTime!, \$endTime: DateTime!, \$employeeId: ID!, \$locationId: ID!) { employeeDesks(startTime: \$startTime, endTime: \$endTime, employeeId: \$employeeId, locationId: \$locationId) { reservations { __typename ...ReservationFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }"

    override fun name(): String = "EmployeeDesksQuery"

    override fun id(): String = "4026f45d34f6c2c8ffb12a8cb0de42a5e3fc86cb007cda2d4e60087c8c9da460"

    override fun adapter(): Adapter<EmployeeDesksData> = EmployeeDesksAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Dates are sent as ISO-8601 instants
        writer.name("startTime")
        // Date.time gives epoch milliseconds, and Instant.toString prints UTC. For example, 0
        // becomes 1970-01-01T00:00:00Z and 1500 becomes 1970-01-01T00:00:01.500Z. The values go
        // straight to writer.value, so any DateTime adapter in customScalarAdapters is not used
        // here.
        writer.value(Instant.ofEpochMilli(startTime.time).toString())
        writer.name("endTime")
        writer.value(Instant.ofEpochMilli(endTime.time).toString())
        writer.name("employeeId")
        StringAdapter.toJson(writer, customScalarAdapters, employeeId)
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }

    /**
     * The root field is typed as the schema Query type and carries the employeeDesks selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(ReservationSelections.employeeDesksField).build()
}
