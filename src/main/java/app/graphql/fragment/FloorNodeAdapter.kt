/*
 * Reads and writes a reservation entry whose fields EntryAdapter2 handles, keeping the __typename
 * next to them in a ReservationFragment.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FloorNodeAdapter : Adapter<ReservationFragment> {
  val RESPONSE_NAMES = listOf("__typename")

  /**
   * Takes __typename first, then rewinds so EntryAdapter2 reads the whole object again from its
   * start, which is why AvailabilityAdapter wraps this adapter with obj(true). A missing
   * __typename throws at typename!! below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReservationFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(
          RESPONSE_NAMES
      )) {
        0 -> typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val reservationFragment = EntryAdapter2.fromJson(
        reader,
        customScalarAdapters
    )

    return ReservationFragment(
        typename = typename!!,
        reservationFragment = reservationFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReservationFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.typename
    )

    // The entry fields follow __typename inside the same JSON object, which the caller opens and
    // closes.
    EntryAdapter2.toJson(
        writer,
        customScalarAdapters,
        value.reservationFragment
    )
  }
}
