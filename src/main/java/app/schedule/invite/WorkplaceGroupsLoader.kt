/*
 * Fetches workplace groups for a group ID and the current location. On success it stores them in
 * the view model's schedule state as UI group models, with status GROUPS_LOADED. On server or
 * network failure it shows an error whose action reloads the groups through ViewClickHandler.
 */
package app.schedule.invite

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.graphql.WorkplaceGroup2
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse

class WorkplaceGroupsLoader(
    private val viewModel: ScheduledInviteComponentViewModel,
    private val groupId: Int,
) {

    suspend operator fun invoke() {
        when (val response = viewModel.networkRepository.fetchByQuery(
            groupId.toString(),
            viewModel.officeLocationManager.locationId)
        ) {
            is EnvoyResponse.Success -> {
                viewModel.scheduleState.value = viewModel.scheduleState.requireValue()
                    .copyWith(
                        loadStatus = LoadStatus.GROUPS_LOADED,
                        groupList = (response.requiredResponse.workplaceGroups as List<WorkplaceGroup2>).map {
                            WorkplaceGroup(
                                workplaceGroupFragment = it.workplaceGroupFragment,
                                workplaceGroupMembersFragment = it.workplaceGroupMembersResponse?.workplaceGroupMembersFragment
                            )
                        }
                    )
            }
            is EnvoyResponse.ErrorResponse -> {
                viewModel.showError(
                    ErrorStateFactory.genericError(
                        action = ViewClickHandler(viewModel, 0)
                    )
                )
            }
            is EnvoyResponse.NetworkError -> {
                viewModel.showError(
                    ErrorStateFactory.networkError(
                        action = ViewClickHandler(viewModel, 1)
                    )
                )
            }
        }
    }
}
