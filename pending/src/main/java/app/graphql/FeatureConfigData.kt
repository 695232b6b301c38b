package app.graphql

/**
 * Prints as Data(...), the same as other response roots.
 */
data class FeatureConfigData(
    val featureConfig: FeatureConfig,
) : D.Z_2 {
    // Printed under the GraphQL type name
    override fun toString(): String = "Data(featureConfig=$featureConfig)"
}
