/*
 * A function object that returns, by kind, either the dialog's arguments bundle (kind 0) or the
 * dialog itself (any other kind).
 */
package app.groups.newgroup

import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupDialog

class DialogArgumentsSupplier(val dialog: NewGroupDialog, val kind: Int) : () -> Any {
      override fun invoke(): Any {
          return when (kind) {
              // Throws IllegalStateException instead of returning null when the dialog has no
              // arguments set.
              0 -> dialog.getArguments() ?: throw IllegalStateException("Fragment $dialog has null arguments")
              else -> dialog
          }
      }
}
