/*
 * Converts an object with a required "enabled" boolean and an optional nested "create" object
 * between JSON and VisitorCallInitiationFromMobile. The nested object goes through
 * FeatureFlagAdapter in an unbuffered, nullable object adapter in both directions.
 */
package app.graphql.adapter

import app.graphql.CreateOutcome
import app.graphql.VisitorCallInitiationFromMobile
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledCreateAdapter : Adapter<VisitorCallInitiationFromMobile> {
  private val responseNames = listOf("enabled", "create")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): VisitorCallInitiationFromMobile {
    var enabled: Boolean? = null
    var create: CreateOutcome? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null stand for no create object; a missing key has the same
        // result.
        1 -> create = FeatureFlagAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VisitorCallInitiationFromMobile(
      enabled = enabled!!,
      create = create
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VisitorCallInitiationFromMobile,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("create")
    // When create is null this writes JSON null instead of an object.
    FeatureFlagAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.create)
  }
}
