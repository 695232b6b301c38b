package app.graphql.fragment

/**
 * code and domain are required; meta may be null as a whole.
 */
data class ErrorFragment(
    val code: Int,
    val domain: String,
    val meta: List<MetaEntry>?
) : D.H_2
