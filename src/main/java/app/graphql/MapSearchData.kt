package app.graphql

import com.apollographql.apollo3.api.Query

data class MapSearchData(
    val mapSearch: MapSearch,
) : Query.Data {
    /**
     * Prints as "Data(" rather than the class name.
     */
    override fun toString(): String {
        return "Data(mapSearch=$mapSearch)"
    }
}
