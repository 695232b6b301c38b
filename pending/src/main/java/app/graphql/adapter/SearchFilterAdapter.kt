package app.graphql.adapter

import A2.readEpochMillis
import S0.AnalyticsEvents
import app.graphql.MapSearch
import app.graphql.OnEmployeeMapSearchResultItem
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object SearchFilterAdapter : Adapter<MapSearch> {
  /**
   * The indices in the when below follow this order, so inserting a name shifts every later
   * branch.
   */
  val FIELD_NAMES = listOf("term",
    "locationId",
    "startTime",
    "endTime",
    "includeEmployees",
    "includeMapFeatures",
    "items")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapSearch {
    var term: String? = null
    var locationId: String? = null
    var startTime: Date? = null
    var endTime: Date? = null
    var includeEmployees: Boolean? = null
    var includeMapFeatures: Boolean? = null
    var items: List<OnEmployeeMapSearchResultItem?>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> term = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
        // Both times are read as epoch milliseconds and wrapped in Date.
        2 -> startTime = Date(readEpochMillis(reader))
        3 -> endTime = Date(readEpochMillis(reader))
        4 -> includeEmployees = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> includeMapFeatures =
          NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> items = SearchResultItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // term, locationId, both times and includeEmployees are required and throw on !! when absent;
    // includeMapFeatures and items may stay null.
    return MapSearch(
      term = term!!,
      locationId = locationId!!,
      startTime = startTime!!,
      endTime = endTime!!,
      includeEmployees = includeEmployees!!,
      includeMapFeatures = includeMapFeatures,
      items = items,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MapSearch,
  ) {
    writer.name("term")
    StringAdapter.toJson(writer, customScalarAdapters, value.term)
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    // Only this name is written here. Each later field name up to includeMapFeatures comes from
    // the preceding helper call, so these calls must stay in this order.
    writer.name("startTime")
    // Each helper writes the given value and then the name of the following field.
    AnalyticsEvents.writeDateAndName(value.startTime, "ofEpochMilli(value.time).toString()", writer,
            "endTime")
    AnalyticsEvents.writeDateAndName(value.endTime, "ofEpochMilli(value.time).toString()", writer,
            "includeEmployees")
    AnalyticsEvents.writeValueAndName(value.includeEmployees, BooleanAdapter, writer,
            customScalarAdapters, "includeMapFeatures")
    // No name call precedes this because "includeMapFeatures" was already written by the helper
    // above.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.includeMapFeatures)
    writer.name("items")
    SearchResultItemAdapter.obj(true).list().nullable().toJson(writer,
            customScalarAdapters, value.items)
  }
}
