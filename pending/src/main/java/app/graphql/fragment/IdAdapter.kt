package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object IdAdapter : a_2<Takeover> {
  val RESPONSE_NAMES: List<String> = listOf("id")

  /**
   * The loop stops on any result outside RESPONSE_NAMES; if id was never read, the !! throws
   * NullPointerException.
   */
  override fun a(reader: d, customScalarAdapters: A_2): Takeover {
    var id: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> id = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return Takeover(
      id = id!!,
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2, value: Takeover) {
    writer.y("id")
    c_2.a.b(writer, customScalarAdapters, value.id)
  }
}
