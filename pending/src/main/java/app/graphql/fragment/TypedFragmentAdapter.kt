package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object TypedFragmentAdapter : a_2<ViewerAnnouncementRecipient> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: d, customScalarAdapters: A_2):
      ViewerAnnouncementRecipient {
    var __typename: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> __typename = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Reading __typename has already moved the reader forward, so the rewind lets
    // ChannelStatusAdapter read the same object from its start.
    reader.rewind()
    val announcementRecipientFragment = ChannelStatusAdapter.readChannelStatus(reader, customScalarAdapters)

    // __typename is required, so a response without it throws NullPointerException here.
    return ViewerAnnouncementRecipient(
            __typename = __typename!!,
            announcementRecipientFragment
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2, value: ViewerAnnouncementRecipient) {
    writer.y("__typename")
    c_2.a.b(writer, customScalarAdapters, value.__typename)
    value.announcementRecipientFragment.let { ChannelStatusAdapter.fieldNames
        ChannelStatusAdapter.writeChannelStatus(writer, customScalarAdapters, it) }
  }
}
