package app.graphql.adapter

import app.graphql.Invite2
import app.graphql.InviteData

object InviteWrapperAdapter : D.a_2<InviteData> {
  val RESPONSE_NAMES = listOf("invite")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      InviteData {
    var invite: Invite2? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        // "invite" is required: the loop only ends on an index other than 0, and an invite that
        // was never read throws at the !!.
        0 -> invite = D.c_2.c(TypedNodeAdapter4, true).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return InviteData(
        invite = invite!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: InviteData,
  ) {
    writer.y("invite")
    D.c_2.c(TypedNodeAdapter4, true).b(writer, customScalarAdapters, value.invite)
  }
}
