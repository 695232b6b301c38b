package app.graphql.adapter

import app.graphql.Announcement2
import app.graphql.fragment.AnnouncementAdapter

object AnnouncementAdapter2 : D.a_2<Announcement2> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      Announcement2 {
    // Only "__typename" is consumed here; after the rewind, AnnouncementAdapter reads the rest of
    // the same object.
    var typename: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val announcementFragment = AnnouncementAdapter.fromJson(reader, customScalarAdapters)
    return Announcement2(
        typename = typename!!,
        announcementFragment = announcementFragment
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: Announcement2,
  ) {
    // __typename comes first, then AnnouncementAdapter writes its fields into this same object
    // rather than under a key of its own.
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    AnnouncementAdapter.toJson(writer, customScalarAdapters, value.announcementFragment)
  }
}
