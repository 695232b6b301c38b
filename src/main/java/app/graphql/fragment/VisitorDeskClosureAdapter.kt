/*
 * Converts VirtualFrontDeskSessionUnCreatableMetadataFragment to and from Apollo JSON. It carries
 * a required reason, sent as the raw string of a DeskReason entry, and an optional
 * virtualFrontDeskOpensAt string. Reading maps the raw string onto DeskReason, and writing emits
 * the entry's rawValue.
 */
package app.graphql.fragment

import app.schema.DeskReason
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapts [VirtualFrontDeskSessionUnCreatableMetadataFragment] to and from [JsonReader]/[JsonWriter] JSON
 * with resolved Kotlin/Java types or primitives. Uses GraphQL response field names as JSON keys.
 */
object VisitorDeskClosureAdapter : Adapter<VirtualFrontDeskSessionUnCreatableMetadataFragment> {

  val RESPONSE_NAMES = listOf("reason", "virtualFrontDeskOpensAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VirtualFrontDeskSessionUnCreatableMetadataFragment {

    var reason: DeskReason? = null
    var virtualFrontDeskOpensAt: String? = null


    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // A JSON null here makes the !! throw. The lookup below searches every DeskReason entry
          // in turn and compares rawValue exactly, including case.
          val reason_name = reader.nextString()!!
          // Raw values without a matching enum entry map to UNKNOWN__
          reason = DeskReason.values().find { it.rawValue == reason_name } ?: DeskReason.UNKNOWN__
        }
        // A JSON null or a missing field leaves virtualFrontDeskOpensAt null.
        1 -> virtualFrontDeskOpensAt = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // reason is required, so a response without it throws.
    return VirtualFrontDeskSessionUnCreatableMetadataFragment(reason =
        reason!!,
        virtualFrontDeskOpensAt = virtualFrontDeskOpensAt)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VirtualFrontDeskSessionUnCreatableMetadataFragment) {
    writer.name("reason")
    // A value that fell back to UNKNOWN__ is written as UNKNOWN__'s rawValue, not as the string
    // originally received.
    writer.value(value.reason.rawValue)
    writer.name("virtualFrontDeskOpensAt")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.virtualFrontDeskOpensAt)
  }
}
