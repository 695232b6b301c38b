package app.graphql.adapter

import app.graphql.Amenities

object EnabledFlagAdapter8 : D.a_2<Amenities> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): Amenities {
    var enabled: Boolean? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // enabled is required; a missing field makes the !! throw NullPointerException rather than
    // default to false.
    return Amenities(
        enabled = enabled!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Amenities) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
