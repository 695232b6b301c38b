/*
 * Starts an employee search in the current group: it stores the query, clears the list, then asks
 * loadEmployees for results.
 */
package app.ui.employeegroup

import app.core4.requireValue
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import timber.log.Timber

internal fun EmployeeGroupDetailViewModel.searchEmployeesCoroutine(query: String) {
    // This runs before the group check, so even an early return leaves the new query and an empty
    // list in state.
    uiState.value = uiState.requireValue().copy(
        type = SelectionKind.BASE, searchQuery = query, employeeList = emptyList())

    val group = uiState.requireValue().group
    val groupId = group?.id
    if (group == null || groupId == null) {
        Timber.e("No group ID provided when searching employees.")
        return
    }

    if (query.isBlank()) {
        analytics.sendTrackEvent("Directory Detail - Employee Tapped",
            "screen" to "directory")
        loadEmployees(groupId = groupId, filter = query)
    } else {
        // Only a non-blank query resets page to 1; a blank one keeps the current page and sends an
        // analytics event instead.
        uiState.value = uiState.requireValue().copy(type = SelectionKind.BASE, page = 1)

        loadEmployees(groupId, query)
    }
}
