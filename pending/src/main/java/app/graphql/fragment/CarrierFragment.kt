package app.graphql.fragment

/**
 * Both id and name are required, non-null strings.
 */
data class CarrierFragment(
    val id: String,
    val name: String
) : D.H_2
