/*
 * Loads workplace groups for an id through the view model's repository and records them in the
 * list state. On success, each returned entry becomes a WorkplaceGroup, and the state moves to
 * GROUPS_LOADED. Error and network failures raise error states whose click action is a
 * ViewModelClickListener that retries.
 */
package app.ui.employees

import app.core4.LiveDataUtils
import app.card.StateError
import app.graphql.WorkplaceGroupEntry
import app.graphql.WorkplaceGroupsData
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun EmployeeListViewModel.loadWorkplaceGroupsCoroutine(id: Int?) {
    // The id!! throws a NullPointerException when id is null, before any request is made.
    val response = repository.fetchByQuery(id!!.toString(), preferences.getString())

    if(response is EnvoyResponse.Success) {
        val data = response.getRequiredResponse() as WorkplaceGroupsData
        val groups = data.workplaceGroups.map { item: WorkplaceGroupEntry ->
            WorkplaceGroup((item.workplaceGroupFragment), item.workplaceGroupMembersResponse?.workplaceGroupMembersFragment)
        }
        // The current state is copied, so only type and groupList change and all other fields are
        // kept.
        stateLiveData().value = (LiveDataUtils.getState(stateLiveData()) as EmployeeListState).copy(type = EmployeeListStateType.GROUPS_LOADED, groupList = groups)

    }
    else {
        // Any response that is neither Success, ErrorResponse nor NetworkError changes nothing.
        if(response is EnvoyResponse.ErrorResponse) {
            showError(StateError(messageResId = 2132018619, action = ViewModelClickListener(viewModel = this, kind = 0)))
        } else {
            if(response is EnvoyResponse.NetworkError) {
                showError(ErrorStateFactory.networkError(ViewModelClickListener(viewModel = this, kind = 1)))
            }
        }
    }
}
