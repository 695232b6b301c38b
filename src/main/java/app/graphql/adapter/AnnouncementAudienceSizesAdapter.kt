/*
 * Reads and writes the single announcementAudienceSizes field, a JSON array whose elements each go
 * through AudienceSizeAdapter as unbuffered objects, and wraps the resulting list in
 * AnnouncementAudienceSizesData.
 */
package app.graphql.adapter

import app.graphql.AnnouncementAudienceSize
import app.graphql.AnnouncementAudienceSizesData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object AnnouncementAudienceSizesAdapter : Adapter<AnnouncementAudienceSizesData> {
    val RESPONSE_NAMES = singletonList2("announcementAudienceSizes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceSizesData {
        var announcementAudienceSizes: List<AnnouncementAudienceSize>? = null
        while (true) {
            // Fields other than announcementAudienceSizes are skipped. The loop ends when
            // selectName returns -1 at the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> announcementAudienceSizes =
                  AudienceSizeAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appeared, !! throws. An empty array yields data with an empty list,
        // copied into a new ArrayList.
        return AnnouncementAudienceSizesData(ArrayList(announcementAudienceSizes!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementAudienceSizesData) {
        writer.name("announcementAudienceSizes")
        AudienceSizeAdapter.obj(false)
          .list().toJson(writer, customScalarAdapters, (value.announcementAudienceSizes as List<AnnouncementAudienceSize>))
    }

}
