/*
 * Intent carrying the search-field text after each edit, equal to another exactly when both hold
 * the same string.
 */
package app.selectrecipient

class SearchQueryChangeIntent(val query: String) : SelectRecipientIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SearchQueryChangeIntent) {
            return false
        } else {
            return this.query == other.query
        }
    }

    override fun hashCode(): Int = this.query.hashCode()

    override fun toString(): String = "SearchQueryChangeIntent(query=${this.query})"
}
