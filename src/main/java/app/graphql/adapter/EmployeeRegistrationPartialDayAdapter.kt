/*
 * Maps EmployeeRegistrationPartialDay to and from a JSON object with one required field,
 * employeeRegistrationPartialDay, whose dates object RegistrationDatesAdapter2 reads and writes.
 */
package app.graphql.adapter

import app.graphql.EmployeeRegistrationPartialDay
import app.graphql.PartialDayRegistrationDates
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EmployeeRegistrationPartialDayAdapter : Adapter<EmployeeRegistrationPartialDay> {
  val RESPONSE_NAMES = listOf("employeeRegistrationPartialDay")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeRegistrationPartialDay {
    var employeeRegistrationPartialDay: PartialDayRegistrationDates? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads the nested object straight from the stream without buffering it first.
        0 -> employeeRegistrationPartialDay = RegistrationDatesAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field makes the assertion throw instead of producing a partial result.
    return EmployeeRegistrationPartialDay(
        employeeRegistrationPartialDay = employeeRegistrationPartialDay!!
    )
  }

  /**
   * Emits just this one pair; opening and closing the surrounding object is left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeRegistrationPartialDay) {
    writer.name("employeeRegistrationPartialDay")
    RegistrationDatesAdapter2.obj(false).toJson(writer, customScalarAdapters, value.employeeRegistrationPartialDay)
  }
}
