package app.graphql.adapter

import app.graphql.Announcement2
import app.graphql.Announcements

object AnnouncementsAdapter : D.a_2<Announcements> {
  val RESPONSE_NAMES = listOf("announcements")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      Announcements {
    var announcements: List<Announcement2>? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        // Each element is read through AnnouncementAdapter2, which rewinds within that element to
        // read its fragment.
        0 -> announcements = D.c_2.a(D.c_2.c(AnnouncementAdapter2, true)).c(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "announcements" field throws at the !!; an empty list is accepted.
    return Announcements(
        announcements = announcements!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: Announcements,
  ) {
    writer.y("announcements")
    D.c_2.a(D.c_2.c(AnnouncementAdapter2, true)).e(writer, customScalarAdapters, value.announcements)
  }
}
