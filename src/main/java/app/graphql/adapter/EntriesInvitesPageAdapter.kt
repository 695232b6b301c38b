/*
 * Converts a paginated result with "entries", "invites" and a "page" number to and from
 * Pagination2. The two nested objects go through TypedNodeAdapter9 and TypedWrapperAdapter, each
 * wrapped in a buffered object adapter, while page uses IntAdapter. All three fields are required
 * in both directions.
 */
package app.graphql.adapter

import app.graphql.Entries
import app.graphql.Invites
import app.graphql.Pagination2
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EntriesInvitesPageAdapter : Adapter<Pagination2> {
  /**
   * Positions 0, 1 and 2 here select the when branches below.
   */
  private val responseNames = listOf("entries", "invites", "page")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Pagination2 {
    var entries: Entries? = null
    var invites: Invites? = null
    var page: Int? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> entries = TypedNodeAdapter9.obj(true).fromJson(reader, customScalarAdapters)
        1 -> invites = TypedWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> page = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Pagination2(
      entries = entries!!,
      invites = invites!!,
      page = page!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Pagination2,
  ) {
    writer.name("entries")
    TypedNodeAdapter9.obj(true).toJson(writer, customScalarAdapters, value.entries)
    writer.name("invites")
    TypedWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.invites)
    writer.name("page")
    // page is a non-null Int, so it is always written as a number.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
