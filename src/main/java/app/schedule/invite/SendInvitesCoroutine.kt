/*
 * Sends one create-visit-request mutation for the chosen employees on selectedDate and turns the
 * reply into screen state. On success it clears the selection, the search query and the tab
 * counts. It records which employees were invited and which were already scheduled, then sets
 * navigation to the invite confirmation. Network and server errors go to showError and are logged
 * instead. A generic server error offers a retry that calls sendInvites with the same arguments.
 */
package app.schedule.invite

import app.card.StateError
import app.core4.requireValue
import app.graphql.CreateWorkplaceVisitRequestMutation
import app.models.convert.ErrorStateFactory
import app.schedule.state.InviteSource
import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun ScheduledInviteComponentViewModel.sendInvitesCoroutine(
    employees: ArrayList<Employee>,
    message: String
) {
    when (val response = networkRepository.execute(
        networkRepository.client.mutation(
            CreateWorkplaceVisitRequestMutation(
                selectedDate,
                ArrayList(employees.map { it.id.toString() }),
                message
            )
        ), true
    )) {
        is EnvoyResponse.Success -> {
            with(response.requiredResponse.createWorkplaceVisitRequest) {
                // When createdWorkplaceVisitRequests is empty, isInviteSent is true and the names
                // come from the employees argument; otherwise they come from each created
                // request's invitee.
                val isInviteSent = createdWorkplaceVisitRequests.isEmpty()
                // Collects the names of requested employees whose id appears in
                // alreadyScheduledEmployeeIds, and a null list gives no names. Example: sending
                // ids 1 and 2 with id 2 returned yields only employee 2's name.
                val alreadyInvitedEmployees = alreadyScheduledEmployeeIds?.let { ids ->
                    employees.filter { ids.contains(it.id.toString()) }.map { it.name }
                } ?: emptyList()
                val invitedEmployees =
                    if (isInviteSent) employees.map { it.name }
                    else createdWorkplaceVisitRequests.map { it.workplaceVisitFragment.invitee.name }

                scheduleState.value = scheduleState.requireValue().copyWith(
                    LoadStatus.NAVIGATION,
                    selectedEmployees = LinkedHashSet(),
                    invitedEmployeeNames = invitedEmployees,
                    alreadyInvitedEmployeeNames = alreadyInvitedEmployees,
                    isInviteSent = isInviteSent,
                    searchQuery = "",
                    tabCounts = Pair(0, 0),
                    navigationDestination = InviteSource.INVITE_CONFIRMATION
                )
            }
        }
        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
            Timber.e("Failed to send invites due to unavailable network.")
        }
        is EnvoyResponse.ErrorResponse -> {
            // Only the first server error is inspected, and a null list or message falls through
            // to the generic branch.
            val errorList = response.errorList?.firstOrNull()
            when {
                errorList?.message?.contains(
                    "Inviter or Invitee isn't an employee at location"
                ) == true -> {
                    // The inviter or the invitee is not an employee at this location.
                    showError(
                        StateError(
                            R.string.general_server_error_title,
                            R.string.restricted_visitor_err_msg
                        )
                    )
                }
                else -> {
                    showError(
                        StateError(
                            R.string.schedule_invite_error_message,
                            R.string.general_server_error_title, R.drawable.ill_empty,
                            { sendInvites(employees, message) }
                        )
                    )
                }
            }
            Timber.e("Failed to send invites due to server error: ${response.statusCode}.")

        }
    }
}
