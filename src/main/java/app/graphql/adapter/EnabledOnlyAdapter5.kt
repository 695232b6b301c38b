/*
 * Converts an object holding only a required "enabled" boolean to and from VisitorList.
 */
package app.graphql.adapter

import app.graphql.VisitorList
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledOnlyAdapter5 : Adapter<VisitorList> {
  private val responseNames = listOf("enabled")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): VisitorList {
    var enabled: Boolean? = null
    // Any selectName result other than 0 ends the loop, after which enabled must have been set.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VisitorList(
      enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VisitorList,
  ) {
    writer.name("enabled")
    // The output holds exactly one name and value pair.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
