/*
 * Fetches one page of employee groups for the current office location and publishes it into the
 * view model's state. On success, the page is combined with earlier pages and the selected groups,
 * sorted, and posted with paging flags. On a server or network failure, an error whose action
 * retries the same page is set instead.
 */
package app.selectgroup

import app.card.EmployeeGroup
import app.card.StateError
import app.core4.LiveDataUtils
import app.graphql.SearchEmployeeGroupsData
import app.graphql.SearchEmployeeGroupsQuery
import app.map.FeatureComparator
import app.models.parcelable.Location2
import app.navigation.ComposeHelpers
import app.schema.EmployeeGroupType
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun SelectGroupViewModel.loadEmployeeGroups(page: Int) {
    val location = officeLocationManager.currentLocation()
    val notFoundMessage = ComposeHelpers.notFoundMessage(Location2::class.java, " is not found.")
    // Without a current location no query can be built, so loading fails with an exception.
    if (location == null) {
        throw IllegalStateException(notFoundMessage)
    }
    val name = String()
    val employeeGroupTypes: List<EmployeeGroupType> = listOf(
        EmployeeGroupType.ORGANIZATION,
        EmployeeGroupType.DIVISION,
        EmployeeGroupType.DEPARTMENT,
        EmployeeGroupType.CUSTOM_SCIM_GROUP
    )
    val pageSize = 50
    // Pages are 1-based; the first page starts at offset 0
    val pageFrom = (page - 1).coerceAtLeast(0) * 50
    val networkRepository = networkRepository
    val query = SearchEmployeeGroupsQuery(location.id, name, employeeGroupTypes, pageSize, pageFrom)
    val call = B.a_2(networkRepository.client, query)
    J.p_2.b(call, 4)
    val response = networkRepository.execute(call, true)
    if (response is EnvoyResponse.Success) {
        val groups = (response.requiredResponse as SearchEmployeeGroupsData).searchEmployeeGroups.groups
        // A full page means more may follow: 50 groups gives true, while 37 or 0 gives false.
        val hasMorePages = groups.isNotEmpty() && groups.size % pageSize == 0
        var employeeGroups: List<EmployeeGroup> = groups.map { EmployeeGroup(it.employeeGroupFragment) }
        if (page > 1) {
            // From page 2 on, the new groups come first, so distinctBy keeps the fresh copy when
            // an id repeats.
            employeeGroups = (employeeGroups + LiveDataUtils.requireValue(fetchEmployeeGroups()).employeeGroups)
                .distinctBy { it.id }
        }
        // The currently selected groups are combined with the loaded ones through
        // mergeUniqueGroups.
        val mergedGroups = SelectGroupViewModel.mergeUniqueGroups(
            LiveDataUtils.requireValue(fetchEmployeeGroups()).selectedGroups.toList(),
            employeeGroups
        )
        val list = fetchEmployeeGroups()
        val newState = LiveDataUtils.requireValue(fetchEmployeeGroups()).copy(
            type = EmployeeIntent.GROUPS_LOADED,
            employeeGroups = mergedGroups.toMutableList(),
            isRefreshing = false,
            currentGroupPage = page,
            hasMoreGroupPages = hasMorePages
        )
        val sortedGroups = newState.employeeGroups
        // The new state's list is sorted in place before posting. The cast holds because the list
        // was built with toMutableList.
        if (sortedGroups.size > 1) {
            (sortedGroups as MutableList<EmployeeGroup>).sortWith(FeatureComparator(newState, 1))
        }
        // postValue lets the state be published from a background thread.
        list.postValue(newState)
    } else if (response is EnvoyResponse.ErrorResponse) {
        // A server error sets an error whose action reloads this same page, and the first reported
        // error is logged.
        setError(StateError(2132017909, 2132017908, null, GroupClickHandler(this, page)))
        val errorList = response.errorList
        Timber.e("Failed to retrieve groups due to a server error: " + errorList?.firstOrNull().toString())
    } else if (response is EnvoyResponse.NetworkError) {
        // A network failure gets the same retry action but is not logged.
        setError(StateError(2132017911, null, null, GroupClickHandler(this, page)))
    }
}
