package app.graphql.adapter

import app.graphql.RegistrationDateData
import app.graphql.ReservationResult

object ReservationsAdapter : D.a_2<RegistrationDateData> {
  val RESPONSE_NAMES = listOf("reservations")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      RegistrationDateData {
    var reservations: List<ReservationResult>? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> reservations = D.c_2.a(D.c_2.c(TypedPayloadAdapter, true)).c(reader, customScalarAdapters)
        else -> break
      }
    }
    // A reservations list with no entries passes the !! check; only a missing "reservations" field
    // throws here.
    return RegistrationDateData(
        reservations = reservations!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: RegistrationDateData,
  ) {
    // Written with the same element adapter used for reading, so each entry goes through
    // TypedPayloadAdapter both ways.
    writer.y("reservations")
    D.c_2.a(D.c_2.c(TypedPayloadAdapter, true)).e(writer, customScalarAdapters, value.reservations)
  }
}
