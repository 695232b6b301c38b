/*
 * Sends a mutation that creates a workplace group from a name and a list of coworker strings. On
 * success it marks the state GROUP_SAVED and sends a "Group Creation" analytics event with the
 * group's visibility, member count and the creator's role type. Error responses and network
 * failures set an error state and log. Here StateType is SearchType under an import alias.
 */
package app.garraro

import app.core4.requireValue
import app.solrato.SearchType as StateType
import app.user.model.Role
import app.graphql.CreateWorkplaceGroupMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import app.ui.events.sendTrackEventPairs

internal suspend fun GarraRoViewModel.createGroupLambda(groupName: String, selectedCoworkers: List<String>) {
    val repository = networkRepository
    val mutation = CreateWorkplaceGroupMutation(groupName, ArrayList(selectedCoworkers))
    when (val response = repository.request(repository.client.mutation(mutation), true)) {
        is EnvoyResponse.Success -> {
            // GROUP_SAVED is published before the response body is read for analytics.
            state.value = requireValue(state).copy(type = StateType.GROUP_SAVED)

            val group = response.requiredResponse.createWorkplaceGroup.workplaceGroupFragment
            // Locked is checked first, so a group that is both locked and private is reported as
            // "locked"; only a group that is neither reports "public".
            val isPrivate = when {
                group.locked -> "locked"
                group.`private` -> "private"
                else -> "public"
            }

            // A null organization role or a null role name counts as non-admin; otherwise the user
            // is admin only when the name is in Role.adminRoles.
            val isAdmin = userManager.requireUser().organizationRole.let {
                it?.name?.let { name -> Role.adminRoles.contains(name) } ?: false
            }
            // "members" is the number of IDs sent in the mutation, not a count read back from the
            // created group.
            analytics.sendTrackEventPairs("Group Creation",
                "type" to isPrivate,
                "members" to selectedCoworkers.size,
                "user_type" to if (isAdmin) "admin" else "user",
                "screen" to analytics.currentScreen)
        }
        is EnvoyResponse.ErrorResponse -> {
            // Server errors map to the generic error state, while network failures below use the
            // network error state.
            setState(ErrorStateFactory.genericError(null))
            Timber.e("Failed to create workplace group due to server error: ${response.statusCode}.")
        }
        is EnvoyResponse.NetworkError -> {
            setState(ErrorStateFactory.networkError(null))
            Timber.e("Failed to create workplace group invite due to unavailable network.")
        }
    }
}
