package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AnnouncementAudienceSize
import app.graphql.AnnouncementAudienceSizesData
import app.util2.singletonList2

public object AnnouncementAudienceSizesAdapter : Adapter<AnnouncementAudienceSizesData> {
    val RESPONSE_NAMES = singletonList2("announcementAudienceSizes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceSizesData {
        // Each element is decoded by AudienceSizeAdapter, so its required fields apply per
        // element. A single entry missing employeeAudienceCount makes the whole list fail.
        var announcementAudienceSizes: List<AnnouncementAudienceSize>? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> announcementAudienceSizes =
                  Adapters.a(Adapters.c(AudienceSizeAdapter, false)).c(reader, customScalarAdapters)
                else -> break
            }
        }
        return AnnouncementAudienceSizesData(announcementAudienceSizes!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnnouncementAudienceSizesData) {
        writer.y("announcementAudienceSizes")
        Adapters
          .a(Adapters.c(AudienceSizeAdapter, false)).e(writer, customScalarAdapters, value.announcementAudienceSizes)
    }

}
