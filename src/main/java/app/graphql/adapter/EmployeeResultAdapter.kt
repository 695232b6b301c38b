/*
 * Holds read and write helpers for an object with a single employee field, turning it into
 * OnEmployeeMapSearchResultItem and back. The helpers sit in the companion object, so callers use
 * them without an instance, and both pass the nested employee value to UserProfileAdapter2.
 */
package app.graphql.adapter

import app.graphql.EmployeeSummary
import app.graphql.OnEmployeeMapSearchResultItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal sealed class EmployeeResultAdapter : Adapter<OnEmployeeMapSearchResultItem> {
  companion object {
    val FIELD_NAMES = listOf("employee")
      fun readEmployee(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEmployeeMapSearchResultItem {
        var employee: EmployeeSummary? = null
        loop@while(true){
          when (reader.selectName(FIELD_NAMES)) {
            0 -> employee = UserProfileAdapter2.obj(false).fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        // The employee key must have been read, or the !! throws a NullPointerException.
        return OnEmployeeMapSearchResultItem(
          employee = employee!!,
        )
      }

      fun writeEmployee(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnEmployeeMapSearchResultItem,
      ) {
        // Only the field name and value are written here; the caller opens and closes the
        // surrounding object.
        writer.name("employee")
        UserProfileAdapter2.obj(false).toJson(writer, customScalarAdapters, value.employee)
      }

  }
}
