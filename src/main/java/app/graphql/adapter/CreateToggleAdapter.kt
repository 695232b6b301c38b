/*
 * Converts between EmployeeCallInitiationFromMobile2 and an object with a required boolean
 * "enabled" and an optional "create" object. The "create" object is delegated to
 * EnabledReasonAdapter through obj(false).nullable(). It is therefore read without buffering, and
 * a JSON null leaves create null. toJson always emits both keys, "enabled" first and then
 * "create".
 */
package app.graphql.adapter

import app.graphql.CreateOutcome2
import app.graphql.EmployeeCallInitiationFromMobile2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateToggleAdapter : Adapter<EmployeeCallInitiationFromMobile2> {
  val RESPONSE_NAMES = listOf("enabled", "create")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmployeeCallInitiationFromMobile2 {
    var enabled: Boolean? = null
    var create: CreateOutcome2? = null
    // Matching is by name, not by position. For example, {"create": null, "enabled": true} reads
    // as enabled = true and create = null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> create = EnabledReasonAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response lacked "enabled", enabled!! throws.
    return EmployeeCallInitiationFromMobile2(
        enabled = enabled!!, create = create
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmployeeCallInitiationFromMobile2,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("create")
    EnabledReasonAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.create)
  }
}
