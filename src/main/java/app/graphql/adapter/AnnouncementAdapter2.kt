/*
 * Converts between Announcement2 and a JSON object that holds "__typename" plus the fields of a
 * fragment read by AnnouncementAdapter. fromJson reads the one object twice. The first pass takes
 * the typename. After a rewind, AnnouncementAdapter reads the whole object again from its start.
 * The reader must therefore be rewindable, which AnnouncementsAdapter arranges by wrapping this
 * adapter in obj(true).
 */
package app.graphql.adapter

import app.graphql.Announcement2
import app.graphql.fragment.AnnouncementAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnnouncementAdapter2 : Adapter<Announcement2> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Announcement2 {
    var typename: String? = null
    // The loop ends as soon as selectName returns anything other than 0, that is, once no further
    // "__typename" key is matched in this object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val announcementFragment = AnnouncementAdapter.fromJson(reader, customScalarAdapters)
    // If the object had no "__typename", typename!! throws.
    return Announcement2(
        __typename = typename!!,
        announcementFragment = announcementFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Announcement2,
  ) {
    // No beginObject or endObject is written here, so the caller must open and close the object.
    // The fragment's fields are then appended into that same object after "__typename".
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AnnouncementAdapter.toJson(writer, customScalarAdapters, value.announcementFragment)
  }
}
