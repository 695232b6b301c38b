/*
 * Reads and writes a map feature search result item, whose one required feature field goes to
 * Feature2Adapter wrapped with obj(true). That buffered form lets the inner adapter re-read the
 * object. The class is abstract and does its work in @JvmStatic companion functions, so callers
 * use FeatureAdapter.fromJson and FeatureAdapter.toJson without an instance.
 */
package app.graphql.adapter

import app.graphql.Feature2
import app.graphql.OnMapFeatureSearchResultItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

abstract class FeatureAdapter : Adapter<OnMapFeatureSearchResultItem> {
  companion object {
    val FIELD_NAMES: List<String> = listOf("feature")

    @JvmStatic
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnMapFeatureSearchResultItem {
      var feature: Feature2? = null
      while(true) {
        when(reader.selectName(FIELD_NAMES)) {
          0 -> feature = Feature2Adapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing feature key throws NullPointerException at !!.
      return OnMapFeatureSearchResultItem(
        feature = feature!!
      )
    }

    @JvmStatic
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnMapFeatureSearchResultItem
    ) {
      writer.name("feature")
      Feature2Adapter.obj(true).toJson(writer, customScalarAdapters, value.feature)
    }
  }
}
