/*
 * Reacts to callbacks from the employee list screen by dispatching intents to the fragment's view
 * models or by updating the fragment's views. The index fixed at construction picks the role: 0
 * treats its argument as a clicked item pair, 1 leaves the screen through the host activity's view
 * model, and any other index renders an EmployeeListState. State rendering reads all fields up
 * front and then picks which views to refresh from the state's type.
 */
package app.ui.employees

import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import app.core.showSnackbarForActivity
import app.core4.LiveDataUtils
import app.envoy.ui.EnvoyReturnEvent
import app.hilt.ui.DirectoryEvent
import app.hilt.ui.DirectoryHiltSupport
import app.hilt.ui.DirectorySelectEmployee
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.activities.DirectoryActivity
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import app.ui.employees.EmployeeAdapter as EmployeeListPresenter

/**
 * Callbacks of the employee list screen.
 *
 * Depending on [index] this handles an employee item click, a back press or a
 * new [EmployeeListState] of the view model.
 *
 * @param fragment The Fragment the callbacks are for.
 * @param index Selects which callback this instance performs.
 */
class EmployeeListStateHandler(private val fragment: EmployeeListFragment, private val index: Int): (Any) -> Unit
{
    override fun invoke(p1: Any)
    {
        when (index)
        {
            0 ->
            {
                // For index 0 the argument is a Pair whose first element is the clicked
                // EmployeeListModel; the second element is not used.
                val model = p1 as Pair<*, *>
                val directoryState = LiveDataUtils.requireValue(fragment.directoryViewModel.state)
                val employeeListModel = model.first

                // The directory state decides the target: in employee selection mode the click
                // picks the employee for the directory, otherwise the list view model handles it
                // as a row click.
                if (directoryState.mode == DirectoryMode.EMPLOYEE_SELECTION)
                {
                    fragment.directoryViewModel.dispatch(DirectorySelectEmployee((employeeListModel as EmployeeListModel).employee))
                }
                else
                {
                    fragment.viewModel().dispatch(EmployeeRowClickIntent(employeeListModel as EmployeeListModel))
                }
            }
            1 ->
            {
                // If the activity is neither a DirectoryActivity nor an EnvoyActivity, or the
                // fragment is detached so activity is null, nothing is dispatched.
                when (fragment.activity)
                {
                    is DirectoryActivity -> fragment.directoryViewModel.dispatch(DirectoryHiltSupport.INSTANCE)
                    is EnvoyActivity -> fragment.envoyViewModel.dispatch(EnvoyReturnEvent)
                }
            }
            else ->
            {
                val state = p1 as EmployeeListState

                val employees = state.employeeList
                val isLoadingMore = state.isLoadingMore
                val pair = state.destination
                val employee = state.employee
                // The search query is kept in mode and passed to showEmployees together with the
                // list.
                val mode = state.searchQuery
                val groups = state.groupList

                // Branches on the position of the state's type within its enum.
                when (state.type.ordinal)
                {
                    // Ordinals without a branch here, such as 3, fall to the empty else and change
                    // nothing.
                    0 ->
                    {
                        // Groups are shown here only when there is at least one; an empty list
                        // skips showGroups entirely.
                        if (groups.isNotEmpty())
                        {
                            fragment.showGroups(groups)
                        }
                    }
                    1 ->
                    {
                        val errorState = state.error
                        // A retry button is offered only when the error carries an action; an
                        // error without an action, or no error at all, gives a null snackbar
                        // action.
                        val errorAction = if (errorState?.action == null) null else SnackbarAction(R.string.button_retry, null, errorState.action)
                        fragment.showErrorSnackbarIfVisible(errorState, errorAction, -2)
                        fragment.showGroups(groups)
                        fragment.showEmployees(mode, employees, isLoadingMore)
                    }
                    2 ->
                    {
                        fragment.presenter().submitPlaceholders()
                        fragment.resetList()
                    }
                    4 ->
                    {
                        // The inclusive range 0..2 yields three loading items, which are submitted
                        // before the placeholders are shown.
                        fragment.adapter.submitList((0..2).map { LoadingItem.INSTANCE })
                        fragment.showPlaceholders()
                    }
                    5 ->
                    {
                        // Only the presenter receives the employees here; the count and the
                        // refresh indicator are not touched in this branch.
                        EmployeeListPresenter.submitEmployees(fragment.presenter(), employees, isLoadingMore)
                    }
                    6 ->
                    {
                        fragment.showEmployees(mode, employees, isLoadingMore)
                        fragment.updateCount(employees.size)
                        // Clearing isRefreshing ends the swipe-to-refresh spinner once the
                        // employees and their count are shown.
                        fragment.binding().swipeRefresh.isRefreshing = false
                    }
                    7 ->
                    {
                        fragment.showGroups(groups)
                    }
                    8 ->
                    {
                        // Passes the destination pair, the employee and the group of the state;
                        // the ordinal 10 branch calls the same method with only the destination.
                        fragment.refreshEmployees(pair, employee, state.group)
                    }
                    9 ->
                    {
                        fragment.showEmployees(mode, employees, isLoadingMore)
                        fragment.showGroups(groups)
                        fragment.updateCount(employees.size)
                    }
                    10 ->
                    {
                        fragment.refreshEmployees(pair, null, null)
                    }
                    11 ->
                    {
                        val presenter = fragment.presenter()
                        // This branch requires the state to carry the employee to favorite; a null
                        // employee throws instead of silently toggling nothing.
                        if (employee == null)
                        {
                            throw IllegalStateException("No employee provided when favoriting employee.")
                        }
                        presenter.toggleFavorite2(employee)
                        fragment.showSnackbarForActivity(state.titleResId, iconResId = R.drawable.ic_star_filled)
                        fragment.viewModel().dispatch(EmptyListItem.INSTANCE)
                    }
                    else ->
                    {
                    }
                }
            }
        }
    }
}
