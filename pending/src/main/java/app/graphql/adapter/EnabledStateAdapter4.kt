package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object EnabledStateAdapter4 : Adapter<EmployeeCallAnsweringFromMobile> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeCallAnsweringFromMobile {
    var enabled: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // enabled is required: if it never appears, it stays null and !! throws NullPointerException
    // rather than defaulting to false.
    return EmployeeCallAnsweringFromMobile(enabled!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeCallAnsweringFromMobile) {
    writer.name("enabled")
    // Only this name and value pair is written; the enclosing object is opened and closed by the
    // caller.
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
