/*
 * Sends a mutation that deletes the given workplace group and reports the outcome through the view
 * model. On success only the UI state type changes, to GROUP_DELETED. A server error shows a
 * generic error and a network failure a network error, each built with null for its action.
 */
package app.ui.employeegroup

import app.core4.requireValue
import app.graphql.DeleteWorkplaceGroupMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun EmployeeGroupDetailViewModel.deleteGroupCoroutine(
    groupId: String,
) {
    val response =
        networkRepository.request(
            networkRepository.client.mutation(DeleteWorkplaceGroupMutation(groupId)),
            true,
        )

    when (response) {
        is EnvoyResponse.Success -> {
            // requireValue throws if uiState holds no value at this point.
            uiState.value =
                uiState.requireValue().copy(
                    type = SelectionKind.GROUP_DELETED,
                )
        }

        is EnvoyResponse.ErrorResponse -> showError(ErrorStateFactory.genericError(null))

        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
    }
}
