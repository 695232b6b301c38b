package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object EmployeeRoleAdapter : a_2<EmployeeRole> {
  val RESPONSE_NAMES = listOf(
      "employee",
      "role"
  )

  /**
   * Both employee and role are required, and a missing one throws NullPointerException. employee
   * is a nested object read by CollectionItemAdapter.
   */
  override fun a(reader: d, customScalarAdapters: A_2):
      EmployeeRole {
    var employee: Employee2? = null
    var role: String? = null
    while (true) {
      when (reader.U(
          RESPONSE_NAMES
      )) {
        0 -> employee = c_2.c(CollectionItemAdapter, true).a(
            reader,
            customScalarAdapters
        )
        1 -> role = c_2.a.a(
            reader,
            customScalarAdapters
        )
        else -> break
      }
    }
    return EmployeeRole(
        employee = employee!!,
        role = role!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    `value`: EmployeeRole
  ) {
    writer.y("employee")
    c_2.c(CollectionItemAdapter,
        true).b(writer, customScalarAdapters, value.employee)
    writer.y("role")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.role
    )
  }
}
