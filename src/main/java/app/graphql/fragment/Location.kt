package app.graphql.fragment

/**
 * Where an entry was signed in (EntryFragment's location { id address name latitude longitude timezone }).
 */
data class Location(
    val id: String,
    val address: String?,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val timezone: String
)
