/*
 * Converts between the AnnouncementAudienceAggregateSize model and a JSON object that holds an
 * aggregateSize integer and a locationId string, in both directions.
 */
package app.graphql.adapter

import app.graphql.AnnouncementAudienceAggregateSize
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AggregateSizeLocationAdapter: Adapter<AnnouncementAudienceAggregateSize> {
  /**
   * selectName returns an index into this list, and that index picks the branch in fromJson. If
   * the list is reordered, the when branches must be renumbered.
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
    // Fields may arrive in any order. For {"locationId":"L1","aggregateSize":12}, selectName
    // yields 1 and then 0. Any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> aggregateSize = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. If either one was absent or null, the !! throws a
    // NullPointerException and no partial object is built.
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
    // Only names and values are written here. The object braces come from the obj wrapper that the
    // caller applies.
    writer.name("aggregateSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.aggregateSize)

    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
