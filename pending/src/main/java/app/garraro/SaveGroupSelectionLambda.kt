package app.garraro

import app.core4.requireValue
import app.solrato.StateType
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.data.legacy.models.Employee
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Both requests start in lifecycleScope rather than the caller's scope, so cancelling that scope
 * cancels them.
 */
suspend fun GarraRoViewModel.saveGroupSelectionLambda(lifecycleScope: CoroutineScope,
                                                                groupName: String,
                                                                addedCoworkers: ArrayList<Employee>,
                                                                removedCoworkers: ArrayList<Employee>
                                                                ) {
    val inviteCoworkersCoroutine = lifecycleScope.async {
        inviteCoworkersLambda(groupName, addedCoworkers)
    }

    val removeCoworkersCoroutine = lifecycleScope.async {
        removeCoworkersLambda(groupName, removedCoworkers)
    }

    // Both calls run concurrently; wait for both before marking the group saved
    inviteCoworkersCoroutine.await()
    // await rethrows an invite or removal failure, and then
    // GROUP_SAVED is never set.
    removeCoworkersCoroutine.await()

    _stateLiveData.value = requireValue(_stateLiveData).copy(type = StateType.GROUP_SAVED)
}
