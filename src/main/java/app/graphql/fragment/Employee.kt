package app.graphql.fragment

/**
 * The employee an entry belongs to (EntryFragment's employee { id email name }).
 */
data class Employee(
    val id: Int,
    val email: String?,
    val name: String
)
