/*
 * Converts MapSearchData to and from JSON, handing its single mapSearch object to
 * SearchFilterAdapter.
 */
package app.graphql.adapter

import app.graphql.MapSearch
import app.graphql.MapSearchData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object MapSearchAdapter : Adapter<MapSearchData> {
  private val RESPONSE_NAMES = listOf(
      "mapSearch"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapSearchData {
    var mapSearch: MapSearch? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) enters the nested object without buffering it, so SearchFilterAdapter reads
        // it in one pass straight from the stream.
        0 -> mapSearch = SearchFilterAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with an exception when mapSearch is missing or null; no default object is built.
    return MapSearchData(
        mapSearch = mapSearch!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MapSearchData
  ) {
    writer.name("mapSearch")
    SearchFilterAdapter.obj(false).toJson(writer, customScalarAdapters, value.mapSearch)
  }
}
