/*
 * Waits 700 ms and then, if the state's search query differs from this query, resets the list
 * state and starts a new fetch. Callers launching one of these per keystroke get debouncing only
 * if they cancel the previous one; the shown code does no cancelling.
 */
package app.ui.employees

import app.core4.LiveDataUtils.requireValue
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import kotlinx.coroutines.delay
import app.ui.employees.EmployeeListStateType as EmployeeListAction

class SearchDebouncer(private val viewModel: EmployeeListViewModel, private val query: String) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during this delay, nothing below runs.
        delay(700)
        // The comparison is case-sensitive, so a query differing only in letter case still
        // triggers a new search.
        if (viewModel.state().requireValue().searchQuery.equals(query, ignoreCase = false)) return
        // The state is written twice. First the list is cleared and the query stored, then the
        // page is reset to 1, so observers receive two BASE updates before fetch starts.
        viewModel.state().value = viewModel.state().requireValue().copy(type = EmployeeListAction.BASE,
                                                                       employeeList = emptyList(),
                                                                       searchQuery = query)
        viewModel.state().value = viewModel.state().requireValue().copy(type = EmployeeListAction.BASE,
                                                                       page = 1)
        viewModel.fetch(query)
    }
}
