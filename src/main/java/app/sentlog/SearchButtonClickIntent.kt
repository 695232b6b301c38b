/*
 * Carries a search query for the search button action. Instances are equal and hash alike exactly
 * when their query strings are equal.
 */
package app.sentlog

internal class SearchButtonClickIntent(val query: String) : SentLogIntent() {
    override fun equals(other: Any?):
            Boolean {
        if (this === other) return true
        if (other !is SearchButtonClickIntent) return false
        if (query != other.query) return false
        return true
    }

    override fun hashCode():
            Int = query.hashCode()

    override fun toString(): String {
        val query = query
        return "SearchButtonClickIntent(query=" + query + ")"
    }
}
