package app.graphql.adapter

import app.graphql.Visitor3

object FullNameAdapter : D.a_2<Visitor3> {
  val RESPONSE_NAMES = listOf("fullName")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): Visitor3 {
    var fullName: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> fullName = D.c_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // fullName stays null when the field is absent, because no !! is applied to it.
    return Visitor3(
        fullName = fullName
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Visitor3) {
    writer.y("fullName")
    D.c_2.i.b(writer, customScalarAdapters, value.fullName)
  }
}
