package com.mireno.app.ui.screens.notifications.activities.selectrecipient

import api.repository.EnvoyApiRepository
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import app.card.RecipientType
import app.card.StateError
import app.graphql.DefaultEmployeeGroup
import app.graphql.EmployeeWrapper
import app.graphql.EmployeesQuery
import app.graphql.SearchEmployeeGroupsQuery
import app.remote.apollo.Failure
import app.remote.apollo.RequestResult
import app.remote.apollo.Success
import app.schema.EmployeeGroupType
import app.selectrecipient.SelectRecipientIntent
import com.apollographql.apollo3.api.Optional
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/** Employees (and groups) asked for per page of the recipient list. */
const val RECIPIENTS_PAGE_SIZE = 50

/** A page of employees loaded for the recipient list; [error] set when the load failed. */
class EmployeesResult(
    val employees: List<AnnouncementRecipient>,
    val error: StateError?,
    val page: Int,
) : SelectRecipientIntent()

/** A page of employee groups found for [query]; [error] set when the load failed. */
class GroupsResult(
    val groupsResult: List<EmployeeGroup>,
    val query: String,
    val error: StateError?,
    val page: Int,
) : SelectRecipientIntent()

fun StateError.toEmployeesResult(page: Int, employees: List<AnnouncementRecipient>) =
    EmployeesResult(employees = employees, error = this, page = page)

fun StateError.toGroupsResult(page: Int, query: String) =
    GroupsResult(groupsResult = emptyList(), query = query, error = this, page = page)

/**
 * Page [page] of the employees of [locationId] whose name matches [filterQuery], as the
 * recipients an announcement can be sent to.
 */
suspend fun EnvoyApiRepository.getPossibleAnnouncementRecipients(
    locationId: String,
    page: Int,
    filterQuery: String,
): RequestResult<List<AnnouncementRecipient>> {
    val query = EmployeesQuery(filterQuery, listOf(locationId), page, RECIPIENTS_PAGE_SIZE, Optional.Absent)
    val call = RequestDispatcher.setFetchMode(RequestWrapper(client, query), 4)
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success -> Success(
            response.requiredResponse.employees.map { wrapper ->
                val employee = (wrapper as EmployeeWrapper).employeeFragment
                AnnouncementRecipient(RecipientType.Employee, employee.id.toString(), employee.name, employee.profilePictureUrl)
            }
        )
        else -> {
            Timber.e("Failed to load announcement recipients: $response")
            Failure
        }
    }
}

/**
 * Page [page] of the employee groups of [locationId] whose name matches [query].
 */
suspend fun EnvoyApiRepository.getAnnouncementEmployeeGroups(
    locationId: String?,
    page: Int,
    query: String,
): RequestResult<List<EmployeeGroup>> {
    if (locationId == null) return Failure
    val search = SearchEmployeeGroupsQuery(
        locationId,
        query,
        listOf(
            EmployeeGroupType.ORGANIZATION,
            EmployeeGroupType.DIVISION,
            EmployeeGroupType.DEPARTMENT,
            EmployeeGroupType.CUSTOM_SCIM_GROUP
        ),
        RECIPIENTS_PAGE_SIZE,
        (page - 1).coerceAtLeast(0) * RECIPIENTS_PAGE_SIZE
    )
    val call = RequestDispatcher.setFetchMode(RequestWrapper(client, search), 4)
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success -> Success(
            response.requiredResponse.searchEmployeeGroups.groups
                .map { EmployeeGroup((it as DefaultEmployeeGroup).employeeGroupFragment) }
        )
        else -> {
            Timber.e("Failed to load announcement employee groups: $response")
            Failure
        }
    }
}
