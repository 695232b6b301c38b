package app.delivery.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.solrato.SelectedCoworkerIntent
import app.solrato.CoworkerPickerDialogCallback
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

/**
 * A coworker search row's click in the coworker selection dialog: toggles the row's check box and
 * tells the dialog's view model, with the screen hosting the dialog ("directory" from the
 * employee list, otherwise none). Rows not bound to a coworker yet do nothing.
 */
class CoworkerSelectClickListener(
    private val holder: ListItemHolder,
    private val callback: CoworkerPickerDialogCallback,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val employee = holder.actionView as EmployeeListModel? ?: return
        val checkBox = (holder.primaryView as Lazy<*>).value as AppCompatCheckBox
        // Toggled first so that isChecked below holds the new state sent with the intent.
        checkBox.performClick()
        val dialog = callback.dialog
        val source = if (dialog.parentFragment is EmployeeListFragment) "directory" else null
        dialog.viewModel.dispatch(SelectedCoworkerIntent(employee, checkBox.isChecked, source))
    }
}
