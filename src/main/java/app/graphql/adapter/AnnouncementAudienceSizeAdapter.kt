/*
 * Reads and writes the response data wrapper whose only field, announcementAudienceAggregateSize,
 * holds a nested object. That object goes to AggregateSizeLocationAdapter through obj(false),
 * which opens and closes the nested JSON object around it.
 */
package app.graphql.adapter

import app.graphql.AnnouncementAudienceAggregateSize
import app.graphql.AnnouncementAudienceAggregateSizeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object AnnouncementAudienceSizeAdapter: Adapter<AnnouncementAudienceAggregateSizeData> {
  public val RESPONSE_NAMES: List<String> = listOf("announcementAudienceAggregateSize")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceAggregateSizeData
      {
    var aggregateSize: AnnouncementAudienceAggregateSize? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads the nested object straight from the stream without buffering. This is
        // enough because AggregateSizeLocationAdapter never rewinds the reader.
        0 -> aggregateSize = AggregateSizeLocationAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null announcementAudienceAggregateSize makes the !! throw, so the field is
    // effectively required.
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
    AggregateSizeLocationAdapter.obj(false).toJson(writer, customScalarAdapters, value.announcementAudienceAggregateSize)
  }
}
