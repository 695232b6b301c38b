package app.graphql

/**
 * Holds a non-null `me` profile, so a response without it cannot be represented.
 */
data class MeData2(
    val me: MeProfile,
) : D.Z_2
