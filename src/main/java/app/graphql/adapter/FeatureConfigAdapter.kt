/*
 * Wraps the featureConfig payload: the outer object has one required field, and
 * OfficeFeaturesAdapter reads and writes its nested object, with obj(false) opening and closing
 * that object around the call.
 */
package app.graphql.adapter

import app.graphql.FeatureConfig2
import app.graphql.FeatureConfigData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object FeatureConfigAdapter : Adapter<FeatureConfigData2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureConfigData2 {
    var featureConfig: FeatureConfig2? = null

    // Only index 0 keeps the loop going, so a repeated featureConfig key replaces the earlier
    // value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      featureConfig = OfficeFeaturesAdapter.obj(false).fromJson(reader,
          customScalarAdapters)
    }
    // !! throws NullPointerException when featureConfig is absent.
    return FeatureConfigData2(featureConfig = featureConfig!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeatureConfigData2,
  ) {
    writer.name("featureConfig")
    OfficeFeaturesAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.featureConfig)
  }

  val FIELD_NAMES: List<String> = listOf("featureConfig")
}
