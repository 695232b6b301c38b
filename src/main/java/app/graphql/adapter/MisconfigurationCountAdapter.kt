/*
 * Parses and writes a pair of required integers, misconfigured and total, as a Count1.
 */
package app.graphql.adapter

import app.graphql.Count1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MisconfigurationCountAdapter : Adapter<Count1> {
  val RESPONSE_NAMES = listOf("misconfigured", "total")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Count1 {
    var _misconfigured: Int? = null
    var _total: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _misconfigured = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are positional, so Count1 must declare misconfigured before total. For
    // {"total":10,"misconfigured":3} the read order does not matter and the result is Count1(3,
    // 10). If either field is missing, !! throws.
    return Count1(_misconfigured!!, _total!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Count1,
  ) {
    // Output always puts misconfigured before total, whatever order the input had.
    writer.name("misconfigured")
    IntAdapter.toJson(writer, customScalarAdapters, value.misconfigured)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
