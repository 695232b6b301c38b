/*
 * Converts one page of scheduled employees into ScheduledEmployees and back: the page info goes
 * through PageInfoAdapter, each employee through ScheduledEmployeeAdapter, and the hidden count is
 * a plain integer. All three fields are required.
 */
package app.graphql.adapter

import app.graphql.Pagination
import app.graphql.ScheduledEmployee
import app.graphql.ScheduledEmployees
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object ScheduledEmployeesPageAdapter : Adapter<ScheduledEmployees> {
    /**
     * The when below relies on this order: 0 is pagination, 1 is scheduledEmployees, 2 is
     * hiddenScheduledEmployeesCount.
     */
    val RESPONSE_NAMES = "pagination^scheduledEmployees^hiddenScheduledEmployeesCount".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledEmployees {
      var pagination: Pagination? = null
      var scheduledEmployees: List<ScheduledEmployee>? = null
      var hiddenScheduledEmployeesCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pagination = PageInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
          // obj(true) buffers each employee object before ScheduledEmployeeAdapter reads it.
          1 -> scheduledEmployees = ScheduledEmployeeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          // If any of the three keys is missing, its `!!` in the return throws
          // NullPointerException; the employees are copied into a new ArrayList before being
          // passed to the constructor.
          2 -> hiddenScheduledEmployeesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return ScheduledEmployees(
                pagination!!,
                ArrayList(scheduledEmployees!!),
                hiddenScheduledEmployeesCount!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduledEmployees) {
      writer.name("pagination")
      PageInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.pagination)
      writer.name("scheduledEmployees")
      // The list is cast to List<ScheduledEmployee> for the adapter; fields go out in the same
      // order as RESPONSE_NAMES.
      ScheduledEmployeeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.scheduledEmployees as List<ScheduledEmployee>)
      writer.name("hiddenScheduledEmployeesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.hiddenScheduledEmployeesCount)
    }
}
