package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.Feature2
import app.graphql.OnMapFeatureSearchResultItem

abstract class FeatureAdapter : a_2<OnMapFeatureSearchResultItem> {
  companion object {
    val FIELD_NAMES: List<String> = listOf("feature")

    @JvmStatic
    fun fromJson(reader: d, customScalarAdapters: A_2): OnMapFeatureSearchResultItem {
      var feature: Feature2? = null
      while(true) {
        when(reader.U(FIELD_NAMES)) {
          0 -> feature = c_2.c(FloorAdapter, true).a(reader, customScalarAdapters)
          else -> break
        }
      }
      // "feature" is required, so a response without it makes !! throw NullPointerException.
      return OnMapFeatureSearchResultItem(
        feature = feature!!
      )
    }

    @JvmStatic
    fun toJson(
      writer: e_2,
      customScalarAdapters: A_2,
      value: OnMapFeatureSearchResultItem
    ) {
      writer.y("feature")
      c_2.c(FloorAdapter, true).b(writer, customScalarAdapters, value.feature)
    }
  }
}
