/*
 * Runs one dialog action chosen by index: it returns the arguments or the dialog, reports a
 * primary click or dismissal to the view model, or returns the primary navigation fragment.
 */
package app.desk.sheet

import app.core4.requirePrimaryNavigationFragment
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog

class DeskSheetInvoker(val dialog: DeskSheetDialog, val index: Int) : () -> Any {
  override fun invoke(): Any {
    return when (index) {
      0, 7 -> dialog.arguments ?: throw IllegalStateException("Fragment $dialog has null arguments")
      1 -> {
        // The spinner is shown before the intent is handled; the error branch of DeskStateHandler
        // hides it again.
        dialog.binding.primaryButton.showProgressSpinner = true
        dialog.deskSheetViewModel.handleAction(DeskSheetIntent.PrimaryButtonClicked)
        Unit
      }
      2 -> {
        dialog.deskSheetViewModel.handleAction(DeskSheetIntent.DismissRequested)
        Unit
      }
      3, 4, 5 -> dialog.requirePrimaryNavigationFragment()
      6 -> dialog
      else -> dialog.requirePrimaryNavigationFragment()
    }
  }
}
