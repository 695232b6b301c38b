/*
 * Builds one of several objects for the employee list fragment on each call, chosen by the index
 * fixed at construction: a presenter, an adapter, the host activity's view model store or creation
 * extras, or the fragment itself for any other index. Nothing is cached, so every call reads the
 * fragment anew, and the activity-backed indexes need the fragment to be attached because
 * requireActivity throws otherwise.
 */
package app.ui.employees

import app.account.SessionManager2 as SessionManager
import app.core4.LiveDataUtils
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

class EmployeeListProvider(private val fragment: EmployeeListFragment, private val index: Int): () -> Any
{
    override fun invoke(): Any
    {
        return when (index)
        {
            0 ->
            {
                val employeeListState = LiveDataUtils.requireValue(fragment.viewModel().state) as EmployeeListState
                // The show-all option is offered only outside employee selection mode; with
                // showAllOption true and mode EMPLOYEE_SELECTION the fourth argument becomes
                // false.
                val isEmployeeSelectionMode = (employeeListState.mode == DirectoryMode.EMPLOYEE_SELECTION)
                // The presenter gets handlers built with index 0, so its state callback handles
                // employee item clicks and its event callback toggles favorites.
                EmployeeListPresenter(GroupStatus.DIRECTORY_GROUPS,
                        (fragment.viewModel().dependency as SessionManager).requireUser().employeeId,
                        null,
                        fragment.viewModel().config.settings.showAllOption && !isEmployeeSelectionMode,
                        fragment.viewModel().config.settings.favoritesEnabled,
                        EmployeeListStateHandler(fragment, 0),
                        EmployeeListEventHandler(fragment, 0),
                        null,
                        776)
            }
            // The adapter's event handler uses index 1, so its callbacks dispatch group row clicks
            // with the given position.
            1 -> EmployeeListAdapter((fragment.viewModel().dependency as SessionManager).secondaryColor, EmployeeListEventHandler(fragment, 1))
            // Indexes 2 and 4 both give the activity's store, and 3 and 5 both give its default
            // creation extras.
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
