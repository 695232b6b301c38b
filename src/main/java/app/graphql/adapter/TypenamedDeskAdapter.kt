/*
 * Reads and writes a Desk2, which is a __typename together with a desk fragment stored in the same
 * JSON object. fromJson scans for __typename, rewinds, and passes the whole object to
 * DeskAdapter3.readDesk. toJson writes __typename and lets DeskAdapter3.writeDesk add the fragment
 * fields beside it.
 */
package app.graphql.adapter

import app.graphql.Desk2
import app.graphql.fragment.DeskAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedDeskAdapter : Adapter<Desk2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Desk2 {
    var typename: String? = null

    // Only __typename is matched, so the desk fragment's keys are passed over on this first pass
    // and read after the rewind.
    while (reader.selectName(TYPENAME_FIELD) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // the fragment is read from the same object again
    reader.rewind()
    val deskFragment = DeskAdapter3.readDesk(reader, customScalarAdapters)
    // !! throws NullPointerException if __typename was absent.
    return Desk2(__typename = typename!!, deskFragment = deskFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Desk2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DeskAdapter3.writeDesk(writer, customScalarAdapters, value.deskFragment)
  }

  val TYPENAME_FIELD: List<String> = listOf("__typename")
}
