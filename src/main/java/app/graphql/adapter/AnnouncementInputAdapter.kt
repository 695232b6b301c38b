/*
 * Reads and writes CreateAnnouncement, which pairs the object's __typename with an announcement
 * fragment parsed from that same object. fromJson first scans only for __typename, then rewinds
 * and hands the whole object to AnnouncementAdapter. toJson writes __typename and then lets the
 * fragment adapter write its own fields into the same object.
 */
package app.graphql.adapter

import app.graphql.CreateAnnouncement
import app.graphql.fragment.AnnouncementAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnnouncementInputAdapter : Adapter<CreateAnnouncement> {
  /**
   * Only __typename is selected here, and every other field is left for the fragment adapter.
   */
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAnnouncement {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from the start
    reader.rewind()
    // rewind needs a reader that has buffered this object, such as the one an obj(true) wrapper
    // provides.
    val announcementFragment = AnnouncementAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here, after the fragment has already been
    // parsed.
    return CreateAnnouncement(typename!!, announcementFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAnnouncement) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No nested object is opened, so the fragment's fields land beside __typename.
    AnnouncementAdapter.toJson(writer, customScalarAdapters, value.announcementFragment)
  }
}
