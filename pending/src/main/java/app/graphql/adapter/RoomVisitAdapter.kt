package app.graphql.adapter

import app.graphql.BookNowBooking
import app.graphql.fragment.RoomTimesAdapter
import app.graphql.fragment.TypedResultAdapter
import app.util.AnalyticsEvents

object RoomVisitAdapter : D.a_2<BookNowBooking> {
  /**
   * Only __typename is listed; the booking fields are read by the fragment adapter after the
   * rewind.
   */
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): BookNowBooking {
    var typename: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its own fields from the start of the object
    reader.rewind()
    val bookingFragment = RoomTimesAdapter.read(reader, customScalarAdapters)
    // typename is required; the !! throws NullPointerException if __typename was not present.
    return BookNowBooking(
        typename = typename!!,
        bookingFragment = bookingFragment
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: BookNowBooking) {
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    // Fields of the booking fragment; each helper call writes a time value, then the next field's name
    val bookingFragment = value.bookingFragment
    writer.y("startTime")
    AnalyticsEvents.writeDateAndName(bookingFragment.startTime, "ofEpochMilli(value.time).toString()", writer, "endTime")
    AnalyticsEvents.writeDateAndName(bookingFragment.endTime, "ofEpochMilli(value.time).toString()", writer, "room")
    // The previous call already wrote the "room" name, so only the value is written here.
    D.c_2.c(TypedResultAdapter, true).b(writer, customScalarAdapters, bookingFragment.room)
  }
}
