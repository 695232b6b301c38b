/*
 * Sends a mutation that removes the chosen employees from the group held in uiState. Success sets
 * type GROUP_LEFT, and failures show a generic or network error.
 */
package app.ui.employeegroup

import app.core4.requireValue
import app.graphql.RemoveMembersFromWorkplaceGroupMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun EmployeeGroupDetailViewModel.removeMembersCoroutine(
    chosenEmployees: List<String>,
) {
    // With no loaded group there is no id to send, so this fails fast before any request is made.
    val group = uiState.requireValue().group
        ?: throw IllegalStateException("No group provided when removing members from group")

    val result = networkRepository.request(
        networkRepository.client.mutation(RemoveMembersFromWorkplaceGroupMutation(
            group.id,
            chosenEmployees)),
        true)

    // Any other response kind leaves the state as it is.
    when (result) {
        is EnvoyResponse.Success -> uiState.value =
            uiState.requireValue().copy(type = SelectionKind.GROUP_LEFT)

        is EnvoyResponse.ErrorResponse -> showError(ErrorStateFactory.genericError(null))

        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))

        else -> {}
    }
}
