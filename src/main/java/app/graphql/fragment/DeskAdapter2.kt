/*
 * Builds a Desk3 by first scanning the object for __typename, then rewinding and letting
 * DeskAdapter3.readDesk parse the desk fields from the same object. toJson writes __typename and
 * then the desk fields without opening or closing the object itself.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a [Desk3]: the type name followed by the desk fragment fields.
 */
object DeskAdapter2 : Adapter<Desk3> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Desk3 {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding needs a buffered reader, which is why ScheduledEmployeeFragmentAdapter wraps this
    // adapter with obj(true).
    reader.rewind()

    val deskFragment = DeskAdapter3.readDesk(reader, customScalarAdapters)

    return Desk3(
      __typename = typename!!,
      deskFragment = deskFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Desk3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DeskAdapter3.writeDesk(writer, customScalarAdapters, value.deskFragment)
  }
}
