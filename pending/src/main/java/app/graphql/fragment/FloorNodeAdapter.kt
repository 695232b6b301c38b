package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object FloorNodeAdapter : a_2<ReservationFragment> {
  val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename first. After rewind(), EntryAdapter2 reads the same object for the nested
   * fragment.
   */
  override fun a(reader: d, customScalarAdapters: A_2):
      ReservationFragment {
    var typename: String? = null
    while (true) {
      when (reader.U(
          RESPONSE_NAMES
      )) {
        0 -> typename =
            c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val reservationFragment = EntryAdapter2.read(
        reader,
        customScalarAdapters
    )

    // Throws NullPointerException when __typename was absent.
    return ReservationFragment(
        typename = typename!!,
        reservationFragment = reservationFragment
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    `value`: ReservationFragment
  ) {
    writer.y("__typename")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.typename
    )

    EntryAdapter2.write(
        writer,
        customScalarAdapters,
        value.reservationFragment
    )
  }
}
