/*
 * Fetches one workplace group from the network and records the outcome in the view model's
 * uiState. The query takes the current office location when one is known and skips the cache.
 * Success maps the response into a WorkplaceGroup and marks GROUP_LOADED, a 404 marks
 * GROUP_NOT_FOUND, and any other failure goes to showError.
 */
package app.ui.employeegroup

import app.card.StateError
import app.core4.requireValue
import app.graphql.WorkplaceGroupQuery
import app.models.convert.ErrorStateFactory
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mireno.app.R
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun EmployeeGroupDetailViewModel.loadGroupCoroutine(groupId: String) {
    // Optional.Absent leaves the location argument out of the query when there is no current
    // location id.
    val limit = officeLocationManager.currentLocationId()?.let { Optional.Present(it) } ?: Optional.Absent
    val call = networkRepository.apolloClient.query(WorkplaceGroupQuery(groupId, Optional.Absent, limit))
    // The policy is set on the call before execute runs it, so a reload always reaches the server.
    call.fetchPolicy(FetchPolicy.NetworkOnly)
    val result = networkRepository.execute(call, true)

    when (result) {
        is EnvoyResponse.Success -> {
            val group = WorkplaceGroup(
                id = result.requiredResponse.workplaceGroup.id,
                group = result.requiredResponse.workplaceGroup.members?.workplaceGroupMembersFragment
            )

            // One copy stores both the group and its employee list as models, so both arrive in a
            // single state update.
            uiState.value = uiState.requireValue().copy(
                intent = EmployeeGroupDetailStatus.GROUP_LOADED,
                group = group,
                models = group.employeeList)
        }

        is EnvoyResponse.ErrorResponse -> {
            when {
                // A 404 means the group could not be found
                result.statusCode == 404 -> {
                    uiState.value = uiState.requireValue().copy(intent = EmployeeGroupDetailStatus.GROUP_NOT_FOUND)
                }

                else -> showError(StateError(titleResId = R.string.fragment_employee_group_error_loading_title))
            }
        }

        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
