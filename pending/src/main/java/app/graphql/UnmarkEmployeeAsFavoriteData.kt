package app.graphql

data class UnmarkEmployeeAsFavoriteData(val unmarkEmployeeAsFavorite: UnmarkEmployeeAsFavorite) :
    Data {
    /**
     * Labelled Data, like the other result wrappers in this package.
     */
    override fun toString(): String = "Data(unmarkEmployeeAsFavorite=$unmarkEmployeeAsFavorite)"
}
