/*
 * Reads and writes the Employee branch of a person, pairing its __typename with the fields that
 * EmployeeDetailsAdapter handles in the same JSON object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class EmployeeAdapter : Adapter<OnEmployee> {

  companion object {
    val responseNames = listOf("__typename")

    /**
     * Scans for __typename first, then rewinds to the start of the object so
     * EmployeeDetailsAdapter reads it from the beginning. The reader must support rewinding, and a
     * missing __typename throws at typename!! below.
     */
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEmployee {
      var typename: String? = null
      while (true) {
        when (reader.selectName(
            responseNames
        )) {
          0 ->
            typename = StringAdapter.fromJson(
                reader,
                customScalarAdapters
            )
          else -> break
        }
      }

      reader.rewind()
      val employeeFragment = EmployeeDetailsAdapter.read(
          reader,
          customScalarAdapters
      )

      return OnEmployee(
          typename = typename!!,
          employeeFragment = employeeFragment
      )
    }

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnEmployee
    ) {
      writer.name("__typename")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.typename
      )

      // The details go into the same object that already holds __typename, so the caller opens and
      // closes that object around both writes.
      EmployeeDetailsAdapter.write(
          writer,
          customScalarAdapters,
          value.employeeFragment
      )
    }
  }
}
