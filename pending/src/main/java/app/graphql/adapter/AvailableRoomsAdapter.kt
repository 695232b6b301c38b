package app.graphql.adapter

import app.graphql.AvailableRoom
import app.graphql.AvailableRoomsData

object AvailableRoomsAdapter : D.a_2<AvailableRoomsData> {
  val RESPONSE_NAMES = listOf("availableRooms")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): AvailableRoomsData {
    var availableRooms: List<AvailableRoom>? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> availableRooms = D.c_2.a(D.c_2.c(TypedNodeAdapter5, true)).c(reader, customScalarAdapters)
        else -> break
      }
    }
    // availableRooms is required; a missing field makes the !! throw NullPointerException. Reading
    // and writing use the same adapter chain.
    return AvailableRoomsData(
        availableRooms = availableRooms!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: AvailableRoomsData) {
    writer.y("availableRooms")
    D.c_2.a(D.c_2.c(TypedNodeAdapter5, true)).e(writer, customScalarAdapters, value.availableRooms)
  }
}
