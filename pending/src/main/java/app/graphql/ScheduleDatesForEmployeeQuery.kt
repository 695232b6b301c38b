package app.graphql

import app.graphql.adapter.ScheduledDatesAdapter
import app.graphql2.ScheduledDatesSelections
import app.schema.Query

class ScheduleDatesForEmployeeQuery(val id: String) : D.a0 {
  /**
   * Fixed string; nothing here recomputes it when the document below changes.
   */
  override fun id(): String =
      "8177e3894da18e183524c591ce692d84cbbdbc9d05bcd34e8b0b1671f2463278"

  override fun name(): String = "ScheduleDatesForEmployeeQuery"

  // Operation document
  override fun b(): String = "query ScheduleDatesForEmployeeQuery(\$id: ID!) { scheduledDatesForEmployee(employeeId: \$id) { date location { id name } deskReservations { __typename ...ReservationFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }"

  // Root "data" field with its selections
  override fun c(): D.r_2 =
      D.r_2(
          "data",
          Query.type,
          null,
          emptyList(),
          emptyList(),
          ScheduledDatesSelections.__root
      )

  // Response adapter
  override fun a(): D.S_2 = D.c_2.c(ScheduledDatesAdapter, false)

  // Writes the operation variables
  override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2) {
    // Key must match $id in the document, which declares it ID!, so the non-null String fits. The
    // server receives it as employeeId.
    writer.y("id")
    D.c_2.a.b(writer, customScalarAdapters, id)
  }

  /**
   * Equality and hashCode both rest only on id, so they stay consistent.
   */
  override fun equals(other: Any?): Boolean = this === other ||
      other is ScheduleDatesForEmployeeQuery && id.equals(other.id)

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "ScheduleDatesForEmployeeQuery(id=$id)"
  }
}
