/*
 * Callback bound to a SolraToDialog that works in one of two ways. With index 0 it takes a tapped
 * employee and asks the view model to remove that coworker. With any other index it renders an
 * emitted SolraToState. It first runs a one-off action chosen by the ordinal of the state type,
 * such as showing an error, navigating, dismissing or refilling the coworker lists. It then
 * updates the next button and progress bar from the type on every state. All effects go through
 * the dialog's view model, binding, its two adapters and its nav controller.
 */
package app.solrato

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core.SnackbarAction
import app.core.showErrorSnackbarForDialog
import app.core.showSnackbarForActivity
import app.core4.navigateSafely
import com.mireno.app.R
import com.mireno.app.ui.dialogs.solrato.SolraToDialog
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode
import kotlin.jvm.internal.Lambda

class EventHandler(
    val dialog: SolraToDialog,
    val index: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Index 0 expects an EmployeeListModel, any other index a SolraToState; a mismatched
     * argument throws ClassCastException on the cast.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val employee = p1 as EmployeeListModel
                dialog.viewModel.processIntent(RemoveCoworkerIntent(employee))
            }
            else -> {
                val state = p1 as SolraToState
                // The mode is read once here and is used only by the Saved branch, to pick the
                // snackbar, and by the arguments branch, to show or hide the new group container.
                val mode = state.mode
                // Branches follow the ordinal of the state type
                when (state.type.ordinal) {
                    // Error
                    1 -> {
                        val error = state.error
                        // The snackbar gets a Try again action only when the error carries an
                        // action; otherwise no action is passed.
                        dialog.showErrorSnackbarForDialog(
                            error,
                            error?.action?.let { SnackbarAction(R.string.try_again, onClicked = it) },
                        )
                        dialog.binding.progressBar.visibility = View.GONE
                    }
                    // Open the new group screen
                    3 -> {
                        dialog.findNavController().navigate(
                            R.id.action_close_dialog,
                            bundleOf("mode" to NewGroupMode.NEW_GROUP),
                        )
                    }
                    // Close
                    4 -> {
                        // beforeDismiss runs first, as in the Saved branch.
                        // dismissAllowingStateLoss does not throw if the host state has already
                        // been saved.
                        dialog.beforeDismiss()
                        dialog.dismissAllowingStateLoss()
                    }
                    // Saved
                    7 -> {
                        // Only the two coworker selection modes show a snackbar: new gives a
                        // message with a Learn more label, update gives a message alone. Other
                        // modes go straight to the refresh and close.
                        when (mode) {
                            SolraToMode.COWORKER_SELECTION_NEW ->
                                dialog.requireActivity().showSnackbarForActivity(
                                    dialog.getString(R.string.group_save_dist_group_message),
                                    dialog.getString(R.string.learn_more),
                                    iconResId = R.drawable.event_handler_icon_res,
                                )
                            SolraToMode.COWORKER_SELECTION_UPDATE ->
                                dialog.requireActivity().showSnackbarForActivity(
                                    dialog.getString(R.string.group_save_near_group_message),
                                    iconResId = R.drawable.event_handler_icon_res,
                                )
                            else -> Unit
                        }
                        val fragment = dialog.findNavController()
                        // The true KEY_GROUP_REFRESH flag has to be set before popBackStack, while
                        // the previous entry is still the screen underneath. If there is no
                        // previous entry, the safe calls skip the flag.
                        fragment.previousBackStackEntry?.savedStateHandle?.set(
                            "KEY_GROUP_REFRESH",
                            true,
                        )
                        fragment.popBackStack()
                        dialog.beforeDismiss()
                        dialog.dismissAllowingStateLoss()
                    }
                    // Arguments initialised
                    9 -> {
                        // This state starts the first coworker load with default
                        // LoadCoworkerListIntent values: no location or desk, a default interval
                        // and no map tab.
                        dialog.viewModel.processIntent(LoadCoworkerListIntent())
                        dialog.binding.newGroupContainer.visibility =
                            if (mode == SolraToMode.COWORKER_SELECTION_NEW) View.VISIBLE else View.GONE
                        dialog.binding.groupName.text = state.groupName
                    }
                    12 -> {
                        dialog.findNavController().navigateSafely(R.id.action_close_dialog)
                    }
                    // Coworker lists changed
                    2, 5, 13 -> {
                        // A blank query shows the full list and any other query shows search
                        // results. For example, a query of only spaces counts as blank, so the
                        // full list is shown.
                        val coworkers: List<EmployeeListModel> = if (state.query.isBlank()) state.coworkerList else state.searchedCoworkerList
                        val selected = state.selectedCoworkerList
                        if (coworkers.isEmpty()) {
                            // Submitting an empty list clears stale rows before the list is hidden
                            // and the empty message is shown.
                            dialog.searchAdapter.value.submitList(emptyList())
                            dialog.binding.coworkerList.visibility = View.GONE
                            dialog.binding.emptyMessage.visibility = View.VISIBLE
                            dialog.binding.emptyMessage.text = dialog.getString(R.string.empty_coworker_list_message)
                        } else {
                            // Each row is marked selected when the employee's id is a key in the
                            // selected map. For example, ids a and b with only b selected give a
                            // unselected and b selected.
                            dialog.searchAdapter.value.submitList(
                                coworkers.map { employee ->
                                    CoworkerPickerItem(
                                        employee,
                                        isSelected = selected.containsKey(employee.employee.id),
                                    )
                                }.toMutableList()
                            )
                            dialog.binding.coworkerList.visibility = View.VISIBLE
                            dialog.binding.emptyMessage.visibility = View.GONE
                        }

                        // The selected strip does not depend on the search results: it shows
                        // whenever anyone is selected, even when the result list is empty.
                        dialog.binding.selectedCoworkerList.visibility =
                            if (selected.isNotEmpty()) View.VISIBLE else View.GONE
                        dialog.selectedAdapter.value.submitList(selected.values.toList())
                    }
                    else -> Unit
                }
                // While the save is loading, the next button is disabled and shows its spinner, so
                // a second save cannot be started.
                val loading = state.type == SearchType.LOADING_SAVE
                val nextButton = dialog.binding.nextButton
                nextButton.isEnabled = !loading
                nextButton.showProgressSpinner = loading
                if (loading) "" else dialog.getString(R.string.next)
                // The progress bar is visible only for LOADING_COWORKERS; every other type hides
                // it, including types that no branch above handles.
                dialog.binding.progressBar.visibility =
                    if (state.type == SearchType.LOADING_COWORKERS) View.VISIBLE else View.GONE
            }
        }
    }
}
