/*
 * Converts between InviteVisitors and an object's boolean "enabled", writing it back as the
 * object's single field. It has the same shape as the adapters in this package for InviteList and
 * EmployeeCallAnsweringFromMobile2.
 */
package app.graphql.adapter

import app.graphql.InviteVisitors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledOnlyAdapter2 : Adapter<InviteVisitors> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InviteVisitors {
    var enabled: Boolean? = null
    // The loop ends when selectName returns anything other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key was absent, enabled!! throws instead of defaulting to false.
    return InviteVisitors(
        enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InviteVisitors,
  ) {
    // The caller must already have begun the object, because only the field itself is written
    // here.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
