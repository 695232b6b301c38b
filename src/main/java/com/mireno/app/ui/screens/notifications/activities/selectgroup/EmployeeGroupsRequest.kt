package com.mireno.app.ui.screens.notifications.activities.selectgroup

import api.repository.EnvoyApiRepository
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.card.EmployeeGroup
import app.graphql.DefaultEmployeeGroup
import app.graphql.SearchEmployeeGroupsQuery
import app.schema.EmployeeGroupType
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/** Groups asked for per page of the select-group list. */
private const val GROUPS_PAGE_SIZE = 50

/**
 * Page [page] (1-based) of the employee groups of the office [locationId], all four group types.
 * A failed request or a missing location gives an empty page.
 */
suspend fun EnvoyApiRepository.getEmployeeGroups(locationId: String?, page: Int): List<EmployeeGroup> {
    if (locationId == null) {
        Timber.e("No location when loading employee groups.")
        return emptyList()
    }
    val query = SearchEmployeeGroupsQuery(
        locationId,
        "",
        listOf(
            EmployeeGroupType.ORGANIZATION,
            EmployeeGroupType.DIVISION,
            EmployeeGroupType.DEPARTMENT,
            EmployeeGroupType.CUSTOM_SCIM_GROUP
        ),
        GROUPS_PAGE_SIZE,
        (page - 1).coerceAtLeast(0) * GROUPS_PAGE_SIZE
    )
    val call = RequestDispatcher.setFetchMode(RequestWrapper(client, query), 4)
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success -> response.requiredResponse.searchEmployeeGroups.groups
            .map { EmployeeGroup((it as DefaultEmployeeGroup).employeeGroupFragment) }
        else -> {
            Timber.e("Failed to load employee groups: $response")
            emptyList()
        }
    }
}
