/*
 * Maps a MapSearch object to and from JSON across seven fields: a search term, a location id,
 * start and end times, two Boolean switches and an optional list of result items. fromJson reads
 * keys in any order through one selectName loop and stores each in a nullable local. It then
 * builds MapSearch, forcing the required fields with !!. toJson writes all seven names in
 * FIELD_NAMES order, using the matching adapter for each.
 */
package app.graphql.adapter

import app.date.DateAdapter
import app.graphql.Item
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
   * Each name's position here is the index that selectName returns, so the when branches 0 to 6
   * must stay in this same order.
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
    var items: List<Item?>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> term = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
        // Both times are DateTime scalars, read with DateAdapter.
        2 -> startTime = DateAdapter.fromJson(reader, customScalarAdapters)
        3 -> endTime = DateAdapter.fromJson(reader, customScalarAdapters)
        4 -> includeEmployees = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter accepts a JSON null, so includeMapFeatures may stay null, unlike
        // includeEmployees.
        5 -> includeMapFeatures =
          NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // There are two nullable() layers: the inner one allows null elements and the outer one
        // allows a null list. For example, [null, {...}] gives a two-element list whose first item
        // is null, and "items": null gives null.
        6 -> items = SearchResultItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // term, locationId, both times and includeEmployees are required; if any of them is missing,
    // its !! throws.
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
    writer.name("startTime")
    DateAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("endTime")
    DateAdapter.toJson(writer, customScalarAdapters, value.endTime)
    writer.name("includeEmployees")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEmployees)
    writer.name("includeMapFeatures")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.includeMapFeatures)
    writer.name("items")
    SearchResultItemAdapter.obj(true).nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.items)
  }
}
