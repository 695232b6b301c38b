package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.AnnouncementAudienceAggregateSize
import app.json.JsonReader
import app.json.JsonWriter

public object AggregateSizeLocationAdapter: Adapter<AnnouncementAudienceAggregateSize> {
  /**
   * Position matters: index 0 feeds aggregateSize and index 1 feeds locationId in fromJson.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "aggregateSize",
    "locationId",
  )

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementAudienceAggregateSize
      {
    var aggregateSize: Int? = null
    var locationId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> aggregateSize = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        1 -> locationId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. A response lacking either one throws rather than defaulting, so a
    // count is never silently set to 0.
    return AnnouncementAudienceAggregateSize(
      aggregateSize = aggregateSize!!,
      locationId = locationId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnnouncementAudienceAggregateSize
  ) {
    writer.name("aggregateSize")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.aggregateSize)

    writer.name("locationId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
