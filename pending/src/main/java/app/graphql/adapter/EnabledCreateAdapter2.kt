package app.graphql.adapter

import app.graphql.EmployeeCallInitiationFromMobile
import app.graphql.EnabledState
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object EnabledCreateAdapter2 : Adapter<EmployeeCallInitiationFromMobile> {
  val RESPONSE_NAMES = listOf("enabled", "create")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeCallInitiationFromMobile {
    var enabled: Boolean? = null
    var create: EnabledState? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        // create goes through Adapters.nullable, so a JSON null is accepted; toJson uses the same
        // wrapper.
        1 -> create = Adapters.nullable(Adapters.obj(ReasonedToggleAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // enabled is required and throws at !! if absent; create is optional and may be null.
    return EmployeeCallInitiationFromMobile(enabled!!, create)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeCallInitiationFromMobile) {
    writer.name("enabled")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    // The create name is written even when create is null.
    writer.name("create")
    Adapters.nullable(Adapters.obj(ReasonedToggleAdapter, false)).toJson(writer, customScalarAdapters, value.create)
  }
}
