package app.groups.newgroup

import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import app.coworker.selection.GarraRo
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel
import kotlinx.coroutines.launch

/**
 * Applies one of the new group dialog's intents: its arguments, the typed name, confirming (a new
 * group goes on to the selection of its coworkers, a renamed one is saved) and closing.
 */
internal fun NewGroupViewModel.handleIntent(action: NewGroupIntent) {
    val current = state.requireValue()
    when (action) {
        is InitArgumentsIntent ->
            state.value = current.copy(type = NewGroupLoadState.ARGUMENTS_LOADED, mode = action.mode, groupId = action.groupId)
        is NewGroupNameChangedIntent ->
            state.value = current.copy(type = NewGroupLoadState.NAME_CHANGED, newGroupName = action.newGroupName)
        is ResetGroupAction -> when (current.mode) {
            NewGroupMode.NEW_GROUP ->
                state.value = current.copy(type = NewGroupLoadState.NAVIGATE, destination = GarraRo(current.newGroupName))
            NewGroupMode.RENAME_GROUP -> {
                val groupId = current.groupId ?: return
                state.value = current.copy(type = NewGroupLoadState.LOADING)
                viewModelScope.launch { renameGroup(current.newGroupName, groupId) }
            }
        }
        is DismissDialogAction -> state.value = current.copy(type = NewGroupLoadState.DISMISS)
        else -> Unit
    }
}
