/*
 * Converts an Employee2 to and from JSON. Reading takes the __typename key first and then hands
 * the whole object to EmployeeDetailsAdapter, and writing emits __typename followed by the
 * employee details fields.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CollectionItemAdapter: Adapter<Employee2> {
  public val responseKeys: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Employee2 {
    var typename: String? = null
    while(true) {
      when(reader.selectName(responseKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read again from the start of the object
    reader.rewind()
    // This works only after the rewind, since the loop above has already moved past fields that
    // the details adapter needs.
    val employeeFragment = EmployeeDetailsAdapter.read(reader, customScalarAdapters)
    // __typename is required, and !! throws NullPointerException when the key was absent.
    return Employee2(
      __typename = typename!!,
      employeeFragment = employeeFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Employee2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EmployeeDetailsAdapter.write(writer, customScalarAdapters, value.employeeFragment)
  }
}
