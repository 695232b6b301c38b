/*
 * Maps an EmployeeRole to and from its two JSON fields, handing the nested employee to
 * CollectionItemAdapter and reading role as a plain string.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EmployeeRoleAdapter : Adapter<EmployeeRole> {
  val RESPONSE_NAMES = listOf(
      "employee",
      "role"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmployeeRole {
    var employee: Employee2? = null
    var role: String? = null
    while (true) {
      when (reader.selectName(
          RESPONSE_NAMES
      )) {
        // obj(true) makes CollectionItemAdapter read the employee as its own nested JSON object,
        // buffered first; toJson uses the same wrapper, so the employee is written as a nested
        // object too.
        0 -> employee = CollectionItemAdapter.obj(true).fromJson(
            reader,
            customScalarAdapters
        )
        1 -> role = StringAdapter.fromJson(
            reader,
            customScalarAdapters
        )
        else -> break
      }
    }
    // Both fields are required, so a response missing either employee or role throws
    // NullPointerException here.
    return EmployeeRole(
        employee = employee!!,
        role = role!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmployeeRole
  ) {
    writer.name("employee")
    CollectionItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.employee)
    writer.name("role")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.role
    )
  }
}
