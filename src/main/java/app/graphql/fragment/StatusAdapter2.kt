package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapts [ApprovalStatus] to and from [JsonReader]/[JsonWriter] JSON
 * with resolved Kotlin/Java types or primitives. Uses GraphQL response field names as JSON keys.
 */
object StatusAdapter2 : Adapter<ApprovalStatus> {

  val RESPONSE_NAMES = listOf("status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApprovalStatus {
    var status: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // status must be present and non-null. A missing key fails here with a NullPointerException,
    // not a parse error.
    return ApprovalStatus(
        status = status!!)
  }

  /**
   * Writes only the field; the caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApprovalStatus) {
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
