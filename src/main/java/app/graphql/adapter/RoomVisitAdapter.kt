/*
 * Reads and writes BookNowBooking as a __typename plus a booking fragment taken from the same JSON
 * object. fromJson reads __typename, rewinds and hands the whole object to RoomTimesAdapter, so
 * the reader must support rewinding; toJson writes the fragment's startTime, endTime and room flat
 * beside __typename.
 */
package app.graphql.adapter

import app.graphql.BookNowBooking
import app.graphql.fragment.RoomTimesAdapter
import app.graphql.fragment.TypedResultAdapter
import app.date.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RoomVisitAdapter : Adapter<BookNowBooking> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookNowBooking {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its own fields from the start of the object
    reader.rewind()
    val bookingFragment = RoomTimesAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the assertion throw even if the fragment parsed.
    return BookNowBooking(
        typename = typename!!,
        bookingFragment = bookingFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookNowBooking) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fields of the booking fragment
    val bookingFragment = value.bookingFragment
    writer.name("startTime")
    // Both times are written with DateAdapter; room is a required object written through a
    // buffered TypedResultAdapter.
    DateAdapter.toJson(writer, customScalarAdapters, bookingFragment.startTime)
    writer.name("endTime")
    DateAdapter.toJson(writer, customScalarAdapters, bookingFragment.endTime)
    writer.name("room")
    TypedResultAdapter.obj(true).toJson(writer, customScalarAdapters, bookingFragment.room)
  }
}
