/*
 * Converts the featureConfig query data to FeatureConfigData and back, delegating the single
 * required featureConfig object to FeatureFlagsAdapter.
 */
package app.graphql.adapter

import app.graphql.FeatureConfig
import app.graphql.FeatureConfigData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Response root of FeatureConfigQuery: the single featureConfig object, read and written by
 * FeatureFlagsAdapter.
 */
object FeatureConfigAdapter2 : Adapter<FeatureConfigData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureConfigData {
    var featureConfig: FeatureConfig? = null
    // FIELD_NAMES holds one name, so selectName returns 0 for featureConfig and -1 once no names
    // remain, which ends the loop. Other fields are skipped along the way. A missing featureConfig
    // throws at the !!.
    while (reader.selectName(FIELD_NAMES) == 0) {
      featureConfig = FeatureFlagsAdapter.obj(false).fromJson(reader, customScalarAdapters)
    }
    return FeatureConfigData(featureConfig = featureConfig!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FeatureConfigData) {
    writer.name("featureConfig")
    FeatureFlagsAdapter.obj(false).toJson(writer, customScalarAdapters, value.featureConfig)
  }

  val FIELD_NAMES: List<String> = listOf("featureConfig")
}
