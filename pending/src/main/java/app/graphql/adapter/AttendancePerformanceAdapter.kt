package app.graphql.adapter

import app.graphql.BasicAttendancePerformance
import app.graphql.Employee2

object AttendancePerformanceAdapter : D.a_2<Employee2> {
  val RESPONSE_NAMES = listOf("id", "basicAttendancePerformance")

  /**
   * Only "id" is required; "basicAttendancePerformance" may stay null when absent, so only id!!
   * can throw.
   */
  override fun a(reader: H.d, customScalarAdapters: D.A_2): Employee2 {
    var id: Int? = null
    var basicAttendancePerformance: BasicAttendancePerformance? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> id = D.c_2.b.a(reader, customScalarAdapters)
        1 -> basicAttendancePerformance =
            D.c_2.b(D.c_2.c(AverageWeeklyAttendanceAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return Employee2(
        id = id!!, basicAttendancePerformance = basicAttendancePerformance
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: Employee2,
  ) {
    // Both keys are always written, including "basicAttendancePerformance" when its value is null.
    writer.y("id")
    D.c_2.b.b(writer, customScalarAdapters, value.id)
    writer.y("basicAttendancePerformance")
    D.c_2.b(D.c_2.c(AverageWeeklyAttendanceAdapter, false)).b(writer, customScalarAdapters,
        value.basicAttendancePerformance)
  }
}
