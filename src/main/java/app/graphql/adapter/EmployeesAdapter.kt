/*
 * Converts the employees response wrapper, which holds a single array of objects. Each element is
 * handled by IdLocationsAdapter wrapped with obj(false), and list() handles the array.
 */
package app.graphql.adapter

import app.graphql.EmployeesData
import app.graphql.Employee4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object EmployeesAdapter: Adapter<EmployeesData> {
  public val RESPONSE_NAMES: List<String> = listOf("employees")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeesData {
    var employees: List<Employee4>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() expects a JSON array and applies the wrapped object adapter to each element in
        // order. An empty array gives an empty list.
        0 -> employees = IdLocationsAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing employees field throws at the !!. Otherwise the parsed list is copied into a new
    // ArrayList.
    return EmployeesData(
      ArrayList(employees!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmployeesData
  ) {
    writer.name("employees")
    IdLocationsAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.employees as List<Employee4>)
  }
}
