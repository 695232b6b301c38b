package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.AnnouncementAudienceAggregateSize
import app.graphql.AnnouncementAudienceAggregateSizeData
import app.json.JsonReader
import app.json.JsonWriter

public object AnnouncementAudienceSizeAdapter: Adapter<AnnouncementAudienceAggregateSizeData> {
  public val RESPONSE_NAMES: List<String> = listOf("announcementAudienceAggregateSize")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceAggregateSizeData
      {
    // Holds the value of the "announcementAudienceAggregateSize" key despite the shorter name.
    var aggregateSize: AnnouncementAudienceAggregateSize? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is handled by AggregateSizeLocationAdapter with the false flag, and
        // toJson passes the same flag.
        0 -> aggregateSize = Adapters.typed(AggregateSizeLocationAdapter,
            false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key throws; there is no empty default.
    return AnnouncementAudienceAggregateSizeData(
      announcementAudienceAggregateSize = aggregateSize!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnnouncementAudienceAggregateSizeData
  ) {
    writer.name("announcementAudienceAggregateSize")
    Adapters.typed(AggregateSizeLocationAdapter,
        false).toJson(writer, customScalarAdapters, value.announcementAudienceAggregateSize)
  }
}
