package app.graphql.adapter

import app.graphql.EmployeeRegistrationPartialDay
import app.graphql.PartialDayRegistrationDates

object EmployeeRegistrationPartialDayAdapter : D.a_2<EmployeeRegistrationPartialDay> {
  val RESPONSE_NAMES = listOf("employeeRegistrationPartialDay")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): EmployeeRegistrationPartialDay {
    var employeeRegistrationPartialDay: PartialDayRegistrationDates? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        // Read with the same adapter and false flag that b uses for writing.
        0 -> employeeRegistrationPartialDay = D.c_2.c(RegistrationDatesAdapter2, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // employeeRegistrationPartialDay is required: if index 0 never matched before the loop ended,
    // the !! throws NullPointerException.
    return EmployeeRegistrationPartialDay(
        employeeRegistrationPartialDay = employeeRegistrationPartialDay!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: EmployeeRegistrationPartialDay) {
    writer.y("employeeRegistrationPartialDay")
    D.c_2.c(RegistrationDatesAdapter2, false).b(writer, customScalarAdapters, value.employeeRegistrationPartialDay)
  }
}
