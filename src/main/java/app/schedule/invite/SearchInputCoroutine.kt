/*
 * Stores a new search query in scheduleState, then reloads the first employee page for the current
 * mode and replaces the desk list with the results.
 */
package app.schedule.invite

import app.core4.requireValue
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel

internal suspend fun ScheduledInviteComponentViewModel.searchInputCoroutine(query: String) {
    scheduleState.value = scheduleState.requireValue().copyWith(
        LoadStatus.SEARCH_INPUT, searchQuery = query
    )

    // Load the first page only if the query matches the stored search query.
    if (query == scheduleState.requireValue().searchQuery) {
        val currentState = scheduleState.requireValue()

        // Requests page 1; the callback copies the results into a fresh list and sets tabCount to
        // their number, so 12 results give a tabCount of 12.
        loadEmployees(
            currentState.mode,
            1,
            true
        ) { employeeListModel, _, _ ->
            scheduleState.value = scheduleState.requireValue().copyWith(
                LoadStatus.SEARCH_INPUT,
                currentDeskList = ArrayList<EmployeeListModel>().apply {
                    addAll(employeeListModel)
                },
                tabCount = employeeListModel.size
            )
        }
    }
}
