package app.graphql.adapter

import app.graphql.Neighborhood2

object EnabledAdapter3 : D.a_2<Neighborhood2> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): Neighborhood2 {
    var enabled: Boolean? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // enabled is required: a response without it makes the !! throw NullPointerException instead
    // of defaulting to false.
    return Neighborhood2(
        enabled = enabled!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Neighborhood2) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
