/*
 * Query response data whose single field carries the feature configuration.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class FeatureConfigData2(
  val featureConfig: FeatureConfig2
) : Query.Data
