package app.ui.employees

import androidx.appcompat.widget.SearchView
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

/**
 * Listens to search inputs in the employee list screen.
 *
 * The user is able to type in a search term. This listener watches
 * for these inputs and fires them off to the ViewModel as actions.
 *
 * @property fragment The parent fragment.
 */
class EmployeeSearchListener(private val fragment: EmployeeListFragment): SearchView.OnQueryTextListener
{
    // Returning false leaves submit handling to the SearchView's default behavior.
    override fun onQueryTextSubmit(query: String): Boolean
    {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean
    {
        // Every text change is dispatched as a new query, including clearing the field to an empty
        // string.
        fragment.viewModel().dispatch(SearchQueryIntent(newText))
        return false
    }
}
