package app.graphql

/**
 * me is non-null, so construction always needs a MeEntries value.
 */
data class CurrentUserData(
    val me: MeEntries
) : D.Z_2 {
    // Printed under the GraphQL response name.
    override fun toString(): String = "Data(me=$me)"
}
