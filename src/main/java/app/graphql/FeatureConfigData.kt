package app.graphql

import com.apollographql.apollo3.api.Query

/**
 * Prints as Data(...), the same as other response roots.
 */
data class FeatureConfigData(
    val featureConfig: FeatureConfig,
) : Query.Data {
    // Printed under the GraphQL type name
    override fun toString(): String = "Data(featureConfig=$featureConfig)"
}
