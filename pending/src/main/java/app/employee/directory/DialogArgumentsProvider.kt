/*
 * Wraps an EmployeeSelectedDialog as a no-argument function whose result depends on argumentsType.
 * Type 0 returns the dialog's arguments and throws IllegalStateException when they are null. Type
 * 1 sends EmployeeListPresenter(true) to the view model and returns Unit. Any other type returns
 * requirePrimaryNavigationFragment().
 */
package app.employee.directory

import app.core4.requirePrimaryNavigationFragment
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog

class DialogArgumentsProvider(
    private val dialog: EmployeeSelectedDialog,
    private val argumentsType: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (argumentsType) {
            0 -> dialog.getArguments() ?: throw IllegalStateException("Fragment $dialog has null arguments")
            1 -> {
                dialog.viewModel.handleIntent(EmployeeListPresenter(true))
                Unit
            }
            2 -> dialog.requirePrimaryNavigationFragment()
            3 -> dialog.requirePrimaryNavigationFragment()
            else -> dialog.requirePrimaryNavigationFragment()
        }
    }
}
