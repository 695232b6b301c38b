package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Pagination
import app.graphql.ScheduledEmployee
import app.graphql.ScheduledEmployees

internal object ScheduledEmployeesPageAdapter : Adapter<ScheduledEmployees> {
    /**
     * Indexes: 0 is pagination, 1 is scheduledEmployees, 2 is hiddenScheduledEmployeesCount. The
     * when branches depend on this order.
     */
    val RESPONSE_NAMES = "pagination^scheduledEmployees^hiddenScheduledEmployeesCount".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledEmployees {
      var pagination: Pagination? = null
      var scheduledEmployees: List<ScheduledEmployee>? = null
      var hiddenScheduledEmployeesCount: Int? = null
      while (true) {
        // All three fields are required, and any one missing makes its !! throw
        // NullPointerException. An empty scheduledEmployees list still passes.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pagination = Adapters.obj(PageInfoAdapter, false).fromJson(reader, customScalarAdapters)
          1 -> scheduledEmployees = Adapters.list(Adapters.obj(ScheduledEmployeeAdapter, true)).fromJson(reader, customScalarAdapters)
          2 -> hiddenScheduledEmployeesCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return ScheduledEmployees(
                pagination = pagination!!,
                scheduledEmployees = scheduledEmployees!!,
                hiddenScheduledEmployeesCount = hiddenScheduledEmployeesCount!!
            )
        }
      }
    }

    /**
     * All three fields are written unconditionally, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduledEmployees) {
      writer.name("pagination")
      Adapters.obj(PageInfoAdapter, false).toJson(writer, customScalarAdapters, value.pagination)
      writer.name("scheduledEmployees")
      Adapters.list(Adapters.obj(ScheduledEmployeeAdapter, true)).toJson(writer, customScalarAdapters, value.scheduledEmployees)
      writer.name("hiddenScheduledEmployeesCount")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.hiddenScheduledEmployeesCount)
    }
}
