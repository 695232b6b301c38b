package app.garraro

import app.core4.requireValue
import app.solrato.StateType
import app.user.model.Role
import app.graphql.CreateWorkplaceGroupMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun GarraRoViewModel.createGroupLambda(groupName: String, selectedCoworkers: List<Employee>) {
    val repository = networkRepository
    val mutation = CreateWorkplaceGroupMutation(groupName, selectedCoworkers)
    // Every outcome is handled here. Failures post an error state and log, and nothing is
    // rethrown.
    when (val response = repository.execute(B.a_2(repository.graphqlClient, mutation), true)) {
        is EnvoyResponse.Success -> {
            // The state switches to GROUP_SAVED before analytics runs.
            _stateLiveData.value = requireValue(_stateLiveData).copy(type = StateType.GROUP_SAVED)

            val group = response.requiredResponse.createWorkplaceGroup.group
            // Locked wins over private, and a group that is neither is reported as public.
            val isPrivate = when {
                group.locked -> "locked"
                group.isPrivate -> "private"
                else -> "public"
            }

            // A missing role or role name counts as a plain user.
            val isAdmin = userManager.requireUser().organizationRole.let {
                it?.name?.let { name -> Role.ADMIN_ROLES.contains(name) } ?: false
            }
            analytics.sendTrackEventPairs("Group Creation",
                "type" to isPrivate,
                "members" to selectedCoworkers.size,
                "user_type" to if (isAdmin) "admin" else "user",
                "screen" to analytics.currentScreen)
        }
        is EnvoyResponse.ErrorResponse -> {
            // The posted error has no detail. The status code only goes to the log.
            postError(ErrorStateFactory.genericError(null))
            Timber.e("Failed to create workplace group due to server error: ${response.statusCode}.")
        }
        is EnvoyResponse.NetworkError -> {
            postError(ErrorStateFactory.networkError(null))
            Timber.e("Failed to create workplace group invite due to unavailable network.")
        }
    }
}
