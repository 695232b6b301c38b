package com.mireno.app.ui.screens.directory.fragments.employeelist

import api.repository.EnvoyApiRepository
import app.graphql.EmployeeWrapper
import app.graphql.WorkplaceGroup3
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse

/** Coworkers per page of the directory. */
private const val PAGE_SIZE = 50

/** The workplace groups of the employee [employeeId], with their members; none when the request fails. */
suspend fun EnvoyApiRepository.getWorkplaceGroups(employeeId: Int, locationId: String? = null): List<WorkplaceGroup> {
    val response = fetchByQuery(employeeId.toString(), locationId)
    if (response !is EnvoyResponse.Success) return emptyList()
    return response.requiredResponse.workplaceGroups.filterIsInstance<WorkplaceGroup3>().map {
        WorkplaceGroup(it.workplaceGroupFragment, it.workplaceGroupMembersResponse?.workplaceGroupMembersFragment)
    }
}

/** Page [page] of the coworkers at [locationId] whose name matches [query]; none when the request fails. */
suspend fun EnvoyApiRepository.searchCoworkers(locationId: String, query: String, page: Int): List<EmployeeListModel> {
    val response = fetchSummary(query, page, PAGE_SIZE, listOf(locationId), null)
    if (response !is EnvoyResponse.Success) return emptyList()
    return response.requiredResponse.employees.filterIsInstance<EmployeeWrapper>().map { EmployeeListModel(Employee(it), null) }
}
