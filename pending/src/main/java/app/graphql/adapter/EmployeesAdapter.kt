package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.EmployeesData
import app.graphql.IdLocations
import app.json.JsonReader
import app.json.JsonWriter

public object EmployeesAdapter: Adapter<EmployeesData> {
  public val RESPONSE_NAMES: List<String> = listOf("employees")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeesData {
    var employees: List<IdLocations>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each employee goes through IdLocationsAdapter with the false flag, matched in toJson. An
        // empty array yields an empty list; a missing key throws.
        0 -> employees = Adapters.list(Adapters.typed(IdLocationsAdapter,
            false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EmployeesData(
      employees = employees!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmployeesData
  ) {
    writer.name("employees")
    Adapters.list(Adapters.typed(IdLocationsAdapter,
        false)).toJson(writer, customScalarAdapters, value.employees)
  }
}
