/*
 * Wraps a chosen map search result as a MapSearchIntent; equality, hash and text form depend only
 * on that result, so intents for equal results compare equal.
 */
package app.mapsearch

import com.mireno.data.legacy.models.maps.MapSearchResult

class SelectSearchResultIntent(val searchResult: MapSearchResult) : MapSearchIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectSearchResultIntent) return false

        if (searchResult != other.searchResult) return false

        return true
    }

    override fun hashCode(): Int {
        return searchResult.hashCode()
    }

    override fun toString(): String {
        return "SelectSearchResultIntent(searchResult=$searchResult)"
    }

}
