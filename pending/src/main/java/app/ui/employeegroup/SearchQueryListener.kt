/*
 * Forwards each change of a SearchView's query text to a SessionCallback as the user types, and
 * leaves submit to the SearchView's default handling.
 */
package app.ui.employeegroup

import androidx.appcompat.widget.SearchView
import app.core.SessionCallback

class SearchQueryListener(
    private val callback: SessionCallback
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        callback.invoke(query)
        return false
    }
}
