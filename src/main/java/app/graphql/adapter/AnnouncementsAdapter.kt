/*
 * Converts between Announcements and the "announcements" array of a response, handing each element
 * to AnnouncementAdapter2. list() handles the array brackets. obj(true) buffers each element
 * object, which is what AnnouncementAdapter2 needs in order to rewind.
 */
package app.graphql.adapter

import app.graphql.Announcement2
import app.graphql.Announcements
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AnnouncementsAdapter : Adapter<Announcements> {
  val RESPONSE_NAMES = listOf("announcements")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Announcements {
    var announcements: List<Announcement2>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> announcements = AnnouncementAdapter2.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "announcements" key makes announcements!! throw. A present list, even an empty
    // one, is copied into a new ArrayList.
    return Announcements(
        ArrayList(announcements!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Announcements,
  ) {
    writer.name("announcements")
    // The stored field is cast to List<Announcement2> so that the list adapter built from
    // AnnouncementAdapter2 can write it.
    AnnouncementAdapter2.obj(true).list().toJson(writer, customScalarAdapters, (value.announcements as List<Announcement2>))
  }
}
