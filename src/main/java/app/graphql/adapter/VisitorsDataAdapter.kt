/*
 * Reads and writes VisitorsData2, whose required visitors field is a nested object converted by
 * PaginatedCollectionAdapter through an unbuffered obj(false) wrapper.
 */
package app.graphql.adapter

import app.graphql.Visitors
import app.graphql.VisitorsData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object VisitorsDataAdapter : Adapter<VisitorsData2> {
  private val RESPONSE_NAMES = listOf("visitors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VisitorsData2 {
    var visitors: Visitors? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any selectName result other than 0 stops the loop, and fields other than visitors are
        // not kept.
        0 -> visitors = PaginatedCollectionAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Without a visitors field, the !! throws NullPointerException.
    return VisitorsData2(
        visitors = visitors!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VisitorsData2
  ) {
    writer.name("visitors")
    PaginatedCollectionAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.visitors)
  }
}
