package app.graphql

data class MapSearchData(
    val mapSearch: MapSearch,
) : D.Z_2 {
    /**
     * Prints as "Data(" rather than the class name.
     */
    override fun toString(): String {
        return "Data(mapSearch=$mapSearch)"
    }
}
