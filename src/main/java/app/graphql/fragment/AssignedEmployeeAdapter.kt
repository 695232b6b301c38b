/*
 * Converts an AssignedEmployee2 to and from GraphQL response JSON. Reading takes __typename,
 * rewinds, and passes the same object to EmployeeDetailsAdapter, which parses the employee
 * fragment from those fields. Writing emits __typename and then the fragment's fields. Neither
 * method opens or closes the JSON object, so the caller must do it, as DeskAdapter3 does with
 * obj(true).
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssignedEmployeeAdapter : Adapter<AssignedEmployee2> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignedEmployee2 {
    var __typename: String? = null

    // The loop ends on any selectName result other than 0. Only index 0 stores a value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // Rewinding goes back to the start of the current object so the fragment reader sees every
    // field again. This needs a rewindable reader, such as the buffered one obj(true) supplies.
    reader.rewind()
    val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)

    // __typename!! throws NullPointerException when the object has no __typename.
    return AssignedEmployee2(
            __typename = __typename!!,        employeeFragment = employeeFragment    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignedEmployee2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EmployeeDetailsAdapter.RESPONSE_NAMES
    EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
  }
}
