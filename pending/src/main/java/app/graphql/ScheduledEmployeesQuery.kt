package app.graphql

import app.graphql.adapter.ScheduledEmployeesAdapter
import app.graphql2.ScheduledEmployeesSelections
import app.schema.BuiltinTypes
import app.schema.Query
import java.util.Date

/**
 * Page is required. The pagination block in the response reports currentPage, nextPage and total
 * for requesting further pages.
 */
data class ScheduledEmployeesQuery(
  val locationID: String,
  val date: Date,
  val query: String,
  val page: Int,
  val size: D.X_2<Int?>,
  val scheduled: D.X_2<Boolean?>,
  val groupId: T5.y3_2<List<String>?>
) : D.a0 {
  // Response adapter for the operation's data
  override fun a() = D.c_2.c(ScheduledEmployeesAdapter, false)

  // Operation document sent to the server
  override fun b(): String =
      "query ScheduledEmployees(${'$'}locationID: ID!, ${'$'}date: Date!, ${'$'}query: String!, ${'$'}page: Int!, ${'$'}size: Int, ${'$'}scheduled: Boolean, ${'$'}groupId: [ID!]) { scheduledEmployees(locationId: ${'$'}locationID, date: ${'$'}date, query: ${'$'}query, page: ${'$'}page, size: ${'$'}size, scheduled: ${'$'}scheduled, workplaceGroups: ${'$'}groupId) { pagination { currentPage nextPage size total } scheduledEmployees { __typename ...ScheduledEmployeeFragment } hiddenScheduledEmployeesCount } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ScheduledEmployeeFragment on ScheduledEmployee { id favorite email name date desk { __typename ...DeskFragment } employeeId scheduled profilePictureUrl signInStatus }"

  override fun name(): String = "ScheduledEmployees"

  override fun id(): String = "5990dd28d3bbf28c1be91183870afb71c71c2ba882ab108b8322e00216f513fc"

  // Root "data" field with its selections
  override fun c(): D.r_2 {
    return D.r_2(
        "data",
        Query.type,
        null,
        emptyList(),
        emptyList(),
        ScheduledEmployeesSelections.scheduledEmployees
    )
  }

  // Writes the operation variables
  override fun d(writer: H.e_2, customScalarAdapters: D.A_2)
      {
    // The locationID variable feeds the locationId argument, and groupId feeds workplaceGroups, so
    // a rename must change both b() and these keys.
    writer.y("locationID")
    D.c_2.a.b(writer, customScalarAdapters, locationID)
    writer.y("date")
    customScalarAdapters.e(BuiltinTypes.date).b(writer, customScalarAdapters, date)
    writer.y("query")
    D.c_2.a.b(writer, customScalarAdapters, query)
    writer.y("page")
    D.c_2.b.b(writer, customScalarAdapters, page)
    writer.y("size")
    D.c_2.d(D.c_2.k).d(writer, customScalarAdapters, size)
    writer.y("scheduled")
    D.c_2.d(D.c_2.l).d(writer, customScalarAdapters, scheduled)
    // groupId is written only when it is a D.X_2. Size and scheduled are always written, because
    // their fields are typed D.X_2.
    if (groupId is D.X_2) {
      writer.y("groupId")
      D.c_2.d(D.c_2.b(D.c_2.a(D.c_2.a))).d(writer, customScalarAdapters, groupId)
    }
  }
}
