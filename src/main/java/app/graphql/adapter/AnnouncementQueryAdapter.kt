/*
 * Converts the announcement-location-warnings query data to and from JSON. The one nested object
 * goes to MissingPhoneNumbersAdapter wrapped with obj(false), so it is read straight from the
 * stream without buffering. Unlike the object adapters beside it, this is a class.
 */
package app.graphql.adapter

import app.graphql.AnnouncementLocationWarnings
import app.graphql.AnnouncementLocationWarningsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The data of AnnouncementLocationWarningsQuery: the required announcementLocationWarnings
 * object, read by MissingPhoneNumbersAdapter.
 */
class AnnouncementQueryAdapter : Adapter<AnnouncementLocationWarningsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementLocationWarningsData {
        var warnings: AnnouncementLocationWarnings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> warnings = MissingPhoneNumbersAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, !! throws NullPointerException instead of returning partial
        // data.
        return AnnouncementLocationWarningsData(announcementLocationWarnings = warnings!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementLocationWarningsData) {
        writer.name("announcementLocationWarnings")
        MissingPhoneNumbersAdapter.obj(false).toJson(writer, customScalarAdapters, value.announcementLocationWarnings)
    }

    companion object {
        /**
         * Index 0 is announcementLocationWarnings, the only branch fromJson matches; reordering
         * the list would break that match.
         */
        val RESPONSE_NAMES = listOf("announcementLocationWarnings")

        /** The one instance the query uses. */
        @JvmField
        val instance = AnnouncementQueryAdapter()
    }
}
