/*
 * A click listener that dispatches a view-model action by kind: kind 0 dispatches a reset, and any
 * other kind dispatches a dismiss.
 */
package app.groups.newgroup

import android.view.View
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupDialog

class NewGroupDialogClickListener(val dialog: NewGroupDialog, val kind: Int) : View.OnClickListener {
  override fun onClick(view: View) {
      when (kind) {
          0 -> dialog.viewModel.dispatchAction(ResetGroupAction.INSTANCE)
          else -> dialog.viewModel.dispatchAction(DismissDialogAction.INSTANCE)
      }
   }
}
