/*
 * An observer function for the new-group dialog. Kind 0 receives the edited name text and forwards
 * it as a NewGroupNameChangedIntent; any other kind receives a NewGroupState and renders it.
 * Rendering branches on the state type's enum ordinal. It can set the title and footer label, hand
 * a renamed name back to the previous screen, dismiss, show an error, or navigate onward. After
 * that switch, every rendered state updates the footer button's enabled flag, spinner and style
 * from the loading status and from whether the name field is empty.
 */
package app.groups.newgroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core.showErrorSnackbarForDialog
import app.core4.navigateSafely
import app.coworker.selection.GarraRo
import app.toolbar.ButtonStyle
import app.analytics2.ElementTapped
import com.mireno.app.R
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupDialog
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.ItemLineTextView

class NewGroupStateObserver(
   val dialog: NewGroupDialog,
   val kind: Int) : (Any?) -> Unit {
   override fun invoke(arg: Any?) {
    when (kind) {
     0 -> {
         // The cast throws ClassCastException if a value other than a String arrives for kind 0.
         val name = arg as String
         dialog.viewModel.dispatchAction(NewGroupNameChangedIntent(name))
      }
  else -> {
       val state = arg as NewGroupState
       // branches on the position of the state type in its enum
       val type = state.type.ordinal
        // The ordinals depend on NewGroupLoadState's declaration order, so reordering that enum
        // changes which branch runs. An ordinal with no listed branch gets only the footer update
        // below.
        when (type) {
            // Ordinals 8 and 3 share the title and label setup; only NEW_GROUP also tags the
            // footer with an ElementTapped("create") value.
            8, 3 -> {
               val mode = state.mode
               when (mode) {
                 NewGroupMode.RENAME_GROUP -> {
                  dialog.binding.titleView.setText(dialog.getString(R.string.new_group_state_observer_title_2))
                  (dialog.binding.footerView as EnvoyButton).setText(
                                dialog.getString(R.string.new_group_state_observer_2)
                              )
                 }
                 NewGroupMode.NEW_GROUP -> {
                      dialog.binding.titleView.setText(dialog.getString(R.string.new_group_state_observer_title))
                      (dialog.binding.footerView as EnvoyButton).setText(
                                dialog.getString(R.string.new_group_state_observer)
                              )
                      (dialog.binding.footerView as EnvoyButton).setTag(
                                R.id.employee_adapter,
                                ElementTapped("create")
                              )
                    }
               }
             }

          6 -> {
            val navController = dialog.findNavController()
            val backStackEntry = navController.previousBackStackEntry
            val savedStateHandle = backStackEntry?.savedStateHandle
            // The new name goes back through the previous entry's saved state under
            // KEY_GROUP_RENAME_GROUP. With no previous entry the set is skipped, but the pop still
            // happens.
            savedStateHandle?.set("KEY_GROUP_RENAME_GROUP", state.newGroupName)
            navController.popBackStack()
          }

           // Allowing state loss lets the dismiss go ahead even after the host has saved its
           // state.
           2 -> dialog.dismissAllowingStateLoss()
           1 -> {
             dialog.showErrorSnackbarForDialog(state.error)
          }

         4 -> {
                  val nav = dialog.findNavController()
                  val destination = state.destination

                  // Any destination that is not a GarraRo throws here.
                  when (destination) {
                     is GarraRo -> {
                       // Passes the coworker-selection mode and the destination's group name as
                       // navigation arguments.
                       nav.navigateSafely(
                                  R.id.new_group_state_observer,
                                  bundleOf(
                                    "solraToMode" to SolraToMode.COWORKER_SELECTION_NEW,
                                    "groupName" to destination.groupName
                                 ),
                               )
                     }
                     else -> throw IllegalStateException("Invalid destination: $destination")
                  }
            }
      }

      // A LOADING state disables the footer and shows its spinner; any other type enables it and
      // hides the spinner, before the name check below.
      val isInProgress = state.type == NewGroupLoadState.LOADING
      (dialog.binding.footerView as EnvoyButton).setEnabled(!isInProgress)
      (dialog.binding.footerView as EnvoyButton).showProgressSpinner = isInProgress

      // This setEnabled runs after the progress-based one, so the name check and the progress
      // state together decide the final enabled state.
      val name = (dialog.binding.detailView as ItemLineTextView).footerEditText.getText()
      // For example, an empty field (length 0) keeps the button disabled and styled DISABLED even
      // when nothing is loading.
      val isNameValid = name.length > 0
      (dialog.binding.footerView as EnvoyButton).setEnabled(isNameValid && !isInProgress)
      (dialog.binding.footerView as EnvoyButton).style = if (isNameValid) ButtonStyle.ENABLED else ButtonStyle.DISABLED
    }
   }
   }
}
