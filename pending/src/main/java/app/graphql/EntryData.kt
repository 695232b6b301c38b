package app.graphql

/**
 * Prints as Data(entry=...), so the class name is not shown.
 */
data class EntryData(
        val entry: Entry4
) : D.Z_2 {
    // String form uses the GraphQL type name
    override fun toString(): String = "Data(entry=$entry)"
}
