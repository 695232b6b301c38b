/*
 * Converts EmployeeCallInitiationFromMobile to and from JSON with a required Boolean "enabled" and
 * an optional "create" object handled by ReasonedToggleAdapter. fromJson accepts the two names in
 * either order and stops at the first other name. toJson writes both keys, emitting null for
 * create when the value has none.
 */
package app.graphql.adapter

import app.graphql.EmployeeCallInitiationFromMobile
import app.graphql.EnabledState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EnabledCreateAdapter2 : Adapter<EmployeeCallInitiationFromMobile> {
  val RESPONSE_NAMES = listOf("enabled", "create")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeCallInitiationFromMobile {
    var enabled: Boolean? = null
    var create: EnabledState? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into a null create, and if the key is absent, create also
        // stays null.
        1 -> create = ReasonedToggleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only enabled is forced with !!, so a missing enabled throws NullPointerException while a
    // missing create does not.
    return EmployeeCallInitiationFromMobile(enabled!!, create)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeCallInitiationFromMobile) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("create")
    // The name is written even when create is null, so the output always holds both keys.
    ReasonedToggleAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.create)
  }
}
