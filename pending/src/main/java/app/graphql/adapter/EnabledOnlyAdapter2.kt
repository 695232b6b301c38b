package app.graphql.adapter

import app.graphql.InviteVisitors

object EnabledOnlyAdapter2 : D.a_2<InviteVisitors> {
  val RESPONSE_NAMES = listOf("enabled")

  /**
   * The loop exits at the first index other than 0; if "enabled" was never read, the !! throws
   * NullPointerException.
   */
  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      InviteVisitors {
    var enabled: Boolean? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return InviteVisitors(
        enabled = enabled!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: InviteVisitors,
  ) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
