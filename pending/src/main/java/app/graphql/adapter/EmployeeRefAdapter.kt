package app.graphql.adapter

import app.graphql.Employee2
import app.graphql.Me

object EmployeeRefAdapter : D.a_2<Me> {
  val RESPONSE_NAMES = listOf("id", "employee")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): Me {
    // Here id is a String, unlike the Int id in Employee2; it is required, while "employee" may
    // stay null.
    var id: String? = null
    var employee: Employee2? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> id = D.c_2.a.a(reader, customScalarAdapters)
        1 -> employee = D.c_2.b(D.c_2.c(AttendancePerformanceAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Me(
        id = id!!, employee = employee
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: Me,
  ) {
    // Both names are always written, "employee" even when it is null, with
    // AttendancePerformanceAdapter handling its contents.
    writer.y("id")
    D.c_2.a.b(writer, customScalarAdapters, value.id)
    writer.y("employee")
    D.c_2.b(D.c_2.c(AttendancePerformanceAdapter, false)).b(writer, customScalarAdapters,
        value.employee)
  }
}
