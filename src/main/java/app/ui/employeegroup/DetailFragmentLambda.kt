/*
 * Bundles many zero-argument callbacks for the group detail fragment into one class, and the kind
 * picks which one runs. Some kinds send a fixed intent to the view model and return Unit. One kind
 * builds the employee list adapter. Others hand back the fragment's arguments or the activity's
 * view model store and creation extras.
 */
package app.ui.employeegroup

import app.account.SessionManager2

import app.ui.employees.EmployeeAdapter
import app.ui.employees.GroupStatus
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment
class DetailFragmentLambda(
    private val fragment: EmployeeGroupDetailFragment,
    private val kind: Int
) : Function0<Any?> {

    /**
     * Kinds 3 and 4 back the two buttons of the dialog for effect ordinal 2, and kinds 5 and 6
     * back those for ordinal 9; any kind outside 0 to 8 returns the fragment itself.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.viewModel.processIntent(AddUserAdapter.INSTANCE)
            Unit
        }
        1 -> {
            val frag = fragment
            val source = GroupStatus.DIRECTORY_GROUP_DETAIL
            // The cast requires the user manager to be a SessionManager2, and requireUser supplies
            // the employeeId handed to the adapter.
            val currentUser = (frag.viewModel.userManager as SessionManager2).requireUser()
            val favoritesEnabled = frag.viewModel.featureConfigManager.state.employeeFavoriting
            val showSignInStatus = frag.viewModel.featureConfigManager.state.employeeSignInStatus
            // Row clicks go to effect handler kind 0, which turns the clicked pair into a
            // row-click intent; the last callback is kind 0 of this class, which sends
            // AddUserAdapter.INSTANCE.
            EmployeeAdapter(
                source,
                currentUser.employeeId,
                null,
                favoritesEnabled,
                showSignInStatus,
                EmployeeGroupDetailEffectHandler(frag, kind = 0),
                FavoriteClickCallback(frag),
                DetailFragmentLambda(frag, kind = 0)
            )
        }
        2 -> {
            val arguments = fragment.arguments
            // Throws instead of returning null, so callers always get a non-null Bundle.
            arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
        3 -> {
            fragment.viewModel.processIntent(ClearSearchIntent.INSTANCE)
            Unit
        }
        4 -> {
            fragment.viewModel.processIntent(DismissDialogIntent)
            Unit
        }
        5 -> {
            fragment.viewModel.processIntent(FilterSelectorType.INSTANCE)
            Unit
        }
        6 -> {
            fragment.viewModel.processIntent(VisitorStateType.INSTANCE)
            Unit
        }
        7 -> {
            val act = fragment.requireActivity()
            act.viewModelStore
        }
        8 -> {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
        else -> fragment
    }
}
