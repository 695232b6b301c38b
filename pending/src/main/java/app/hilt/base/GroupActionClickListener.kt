/*
 * Turns a tap into an action for the group action dialog's view model: index 0 sends Delete, 1
 * RemoveAdmin, 2 LeaveGroup, and any other value MakeAdmin.
 */
package app.hilt.base

import android.view.View
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog

internal class GroupActionClickListener(private val dialog: GroupActionDialog, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) = when(index) {
        0 -> dialog.viewModel.handleAction(Delete)
        1 -> dialog.viewModel.handleAction(RemoveAdmin)
        2 -> dialog.viewModel.handleAction(LeaveGroup)
        else -> dialog.viewModel.handleAction(MakeAdmin)
    }

}
