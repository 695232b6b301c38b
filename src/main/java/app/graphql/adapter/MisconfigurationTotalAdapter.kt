/*
 * Has the same shape as MisconfigurationCountAdapter but builds Count: two required integers,
 * misconfigured and total, read in any order and written in a fixed order.
 */
package app.graphql.adapter

import app.graphql.Count
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MisconfigurationTotalAdapter : Adapter<Count> {
  val RESPONSE_NAMES = listOf("misconfigured", "total")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Count {
    var _misconfigured: Int? = null
    var _total: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _misconfigured = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // In this positional call, Count's first parameter receives misconfigured and the second
    // receives total, so reordering the constructor would swap them silently. Input such as
    // {"misconfigured":0,"total":0} is valid; only an absent key throws.
    return Count(_misconfigured!!, _total!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Count,
  ) {
    writer.name("misconfigured")
    IntAdapter.toJson(writer, customScalarAdapters, value.misconfigured)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
