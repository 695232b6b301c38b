/*
 * Converts the announcement object to [Announcement] and back, pairing its type name with the
 * AnnouncementFragment data. On write, __typename goes out first, and the aliased fragment adapter
 * then appends the fragment's fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.Announcement
import app.graphql.fragment.AnnouncementAdapter as AnnouncementFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the announcement of AnnouncementQuery: its __typename, then (after a rewind) the
 * AnnouncementFragment fields of the same object.
 */
object TypedValueAdapter : Adapter<Announcement> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Announcement {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind returns to the object's first field so the fragment adapter reads all of it,
        // not only what follows __typename.
        reader.rewind()
        val announcementFragment = AnnouncementFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws a NullPointerException at typename!!.
        return Announcement(__typename = typename!!, announcementFragment = announcementFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Announcement) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AnnouncementFragmentAdapter.toJson(writer, customScalarAdapters, value.announcementFragment)
    }
}
