/*
 * Converts PageDetails to and from Apollo JSON as three required integers: limit, offset and
 * total. fromJson matches the fields by name, so their order in the input does not matter. toJson
 * always writes them in the order limit, offset, total.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapts [PageDetails] to and from [JsonReader]/[JsonWriter] JSON
 * with resolved Kotlin/Java types or primitives. Uses GraphQL response field names as JSON keys.
 */
object PaginationAdapter2 : Adapter<PageDetails> {

  val RESPONSE_NAMES = listOf("limit", "offset", "total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageDetails {
    var limit: kotlin.Int? = null
    var offset: kotlin.Int? = null
    var total: kotlin.Int? = null

    // Each matched name fills its own slot, and any result other than 0, 1 or 2 ends the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> limit = IntAdapter.fromJson(reader, customScalarAdapters)

        1 -> offset = IntAdapter.fromJson(reader, customScalarAdapters)

        2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // All three fields must have been present, or the matching !! throws. For example,
    // {"limit":20,"offset":40,"total":95} yields PageDetails(20, 40, 95).
    return PageDetails(
        limit!!,
        offset!!,
        total!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageDetails) {
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
