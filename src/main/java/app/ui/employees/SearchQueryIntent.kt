/*
 * Action for a search, carrying the query text, with equality and hashing based only on that text.
 */
package app.ui.employees

class SearchQueryIntent(val query: String) : EmployeeListAction() {
    /**
     * Queries are compared as exact strings, so the same text with different case counts as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.ui.employees.SearchQueryIntent) {
            return false
        }
        return this.query == other.query
    }

    override fun hashCode(): Int {
        return this.query.hashCode()
    }

    override fun toString(): String {
        return "SearchQueryIntent(query=" + this.query + ')'
    }
}
