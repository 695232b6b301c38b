package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.MarkAnnouncementAsSeenData
import app.graphql.MarkAnnouncementAsSeenResult

/**
 * Wraps the required "markAnnouncementAsSeen" result and hands its contents to
 * MessageSuccessPayloadAdapter.
 */
object MarkAnnouncementAsSeenAdapter : a_2<MarkAnnouncementAsSeenData> {
  val FIELD_NAMES: List<String> = listOf("markAnnouncementAsSeen")

  override fun a(reader: d, customScalarAdapters: A_2):
      MarkAnnouncementAsSeenData {
    var markAnnouncementAsSeen: MarkAnnouncementAsSeenResult? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> markAnnouncementAsSeen =
            c_2.c(MessageSuccessPayloadAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the field throws NullPointerException from !! rather than returning empty
    // data.
    return MarkAnnouncementAsSeenData(
      markAnnouncementAsSeen = markAnnouncementAsSeen!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    value: MarkAnnouncementAsSeenData
  ) {
    writer.y("markAnnouncementAsSeen")
    c_2.c(MessageSuccessPayloadAdapter, false).b(writer, customScalarAdapters,
        value.markAnnouncementAsSeen)
  }
}
