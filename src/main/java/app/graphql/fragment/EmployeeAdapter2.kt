/*
 * Converts a CreatorEmployee to and from response JSON. Reading takes __typename, rewinds the
 * reader, and lets EmployeeDetailsAdapter read the employee fragment from the same object. Writing
 * emits __typename and then the fragment's fields. The caller opens and closes the object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmployeeAdapter2 : Adapter<CreatorEmployee> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorEmployee {
    var __typename: String? = null

    // Stops on any selectName result other than 0, keeping only __typename.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // Rewinding makes every field, __typename included, visible again to the fragment reader. The
    // reader must support rewinding.
    reader.rewind()
    val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)

    // The result stores the type name under typename. A missing __typename throws
    // NullPointerException.
    return CreatorEmployee(
            typename = __typename!!,        employeeFragment = employeeFragment    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorEmployee) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    EmployeeDetailsAdapter.RESPONSE_NAMES
    EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
  }
}
