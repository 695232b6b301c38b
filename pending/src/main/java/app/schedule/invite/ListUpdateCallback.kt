/*
 * Receives a list of employee rows and stores it in the view model's schedule state, tagged with a
 * load status that caseIndex picks.
 */
package app.schedule.invite

import app.core4.requireValue
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel

class ListUpdateCallback(
    private val viewModel: ScheduledInviteComponentViewModel,
    private val caseIndex: Int,
) : (List<EmployeeListModel>, Boolean, Boolean) -> Unit {

    /**
     * Each call copies the current state with the new list and posts it, so the list replaces
     * whatever searchResultList held before.
     */
    override fun invoke(searchResultList: List<EmployeeListModel>, p2: Boolean, p3: Boolean) {
        // caseIndex 0 marks the list as a group update; any other value, negative ones included,
        // marks it as search results.
        when (caseIndex) {
            // Group selection updated
            0 -> {
                viewModel.scheduleState.postValue(
                    viewModel.scheduleState.requireValue().copyWith(
                        loadStatus = LoadStatus.GROUP_UPDATED,
                        searchResultList = searchResultList
                    )
                )
            }

            // Search results
            else -> {
                viewModel.scheduleState.postValue(
                    viewModel.scheduleState.requireValue().copyWith(
                        loadStatus = LoadStatus.SEARCH_RESULTS,
                        searchResultList = searchResultList
                    )
                )
            }
        }
    }
}
