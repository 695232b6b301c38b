package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile2

object EnabledFlagAdapter4 : D.a_2<EmployeeCallAnsweringFromMobile2> {
  val RESPONSE_NAMES = listOf("enabled")

  /**
   * Reads fields until the reader yields an index outside RESPONSE_NAMES; if "enabled" never
   * arrives, the !! throws NullPointerException.
   */
  override fun a(reader: H.d, customScalarAdapters: D.A_2): EmployeeCallAnsweringFromMobile2 {
    var enabled: Boolean? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return EmployeeCallAnsweringFromMobile2(
        enabled = enabled!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: EmployeeCallAnsweringFromMobile2,
  ) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
