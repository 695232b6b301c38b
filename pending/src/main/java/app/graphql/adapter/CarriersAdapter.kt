package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.Carrier2
import app.graphql.CarriersData

/**
 * Wraps the required "carriers" list, and an absent key throws NullPointerException at the !!
 * below.
 */
object CarriersAdapter : a_2<CarriersData> {
  val FIELD_NAMES: List<String> = listOf("carriers")

  override fun a(reader: d, customScalarAdapters: A_2):
      CarriersData {
    var carriers: List<Carrier2>? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> carriers = c_2.a(c_2.c(TypenameAdapter2, true)).c(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CarriersData(
      carriers = carriers!!
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2,
      value: CarriersData) {
    writer.y("carriers")
    // Keep this adapter chain identical to the one used for reading so the list round-trips.
    c_2.a(c_2.c(TypenameAdapter2, true)).e(writer, customScalarAdapters,
        value.carriers)
  }
}
