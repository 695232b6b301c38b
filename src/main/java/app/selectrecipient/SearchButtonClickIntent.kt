/*
 * Intent carrying the query text at the moment the search button is pressed. Equality and hash
 * depend on the query string only, so two presses with the same text are equal.
 */
package app.selectrecipient

class SearchButtonClickIntent(val query: String) : SelectRecipientIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SearchButtonClickIntent) {
            return false
        } else {
            return this.query == other.query
        }
    }

    override fun hashCode(): Int = this.query.hashCode()

    override fun toString(): String = "SearchButtonClickIntent(query=${this.query})"
}
