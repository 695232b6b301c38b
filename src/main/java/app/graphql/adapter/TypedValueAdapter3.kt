/*
 * Reads a reservation object by scanning for __typename, rewinding, and letting EntryAdapter2 read
 * the full object as the reservation fragment. Writing puts __typename first and then the
 * fragment's fields in the same object.
 */
package app.graphql.adapter

import app.graphql.fragment.EntryAdapter2
import app.graphql.Reservation5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedValueAdapter3: Adapter<Reservation5> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation5 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind requires a buffered reader, so any adapter that nests this one must wrap it with
    // obj(true).
    reader.rewind()
    val __reservationFragment = EntryAdapter2.fromJson(reader, customScalarAdapters)
    // The JSON __typename is stored in the model's typename property. If it is missing, the !!
    // throws.
    return Reservation5(
      typename = typename!!,
      reservationFragment = __reservationFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Reservation5
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment adapter writes its fields straight into the current object and opens no nested
    // one.
    EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
  }
}
