package app.graphql.adapter

import app.graphql.InviteList

object EnabledToggleAdapter2 : D.a_2<InviteList> {
  val RESPONSE_NAMES = listOf("enabled")

  /**
   * Same shape: the loop ends on any index other than 0, and an absent "enabled" fails at the !!
   * below.
   */
  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      InviteList {
    var enabled: Boolean? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return InviteList(
        enabled = enabled!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: InviteList,
  ) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
  }
}
