/*
 * Maps long presses on the employee dialog to view-model intents: type 0 sends DeleteAccountType
 * and every other type sends FilterSelectorType, and both return true so the long press counts as
 * handled.
 */
package app.employee.directory

import android.view.View
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog

class EmployeeSelectedDialogLongClickListener(
    private val dialog: EmployeeSelectedDialog,
    private val listenerType: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return when (listenerType) {
            0 -> {
                dialog.viewModel.handleIntent(DeleteAccountType)
                true
            }
            else -> {
                dialog.viewModel.handleIntent(FilterSelectorType)
                true
            }
        }
    }
}
