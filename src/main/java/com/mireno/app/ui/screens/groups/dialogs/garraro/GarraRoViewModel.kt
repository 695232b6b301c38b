/*
 * Backs a coworker picker that edits the members of a workplace group at the user's active office
 * location. Creation launches the base picker's fetchData, while loadCoworkers and fetchEmployees
 * page through coworkers 50 at a time. The full list and the searched list are kept apart in the
 * shared state, each with its own page and has-more flag. saveGroupSelection sends the add
 * mutation and then the remove mutation, and moves the state to GROUP_SAVED only when both
 * succeed. Every server or network failure replaces the state with an error from
 * ErrorStateFactory.
 */
package com.mireno.app.ui.screens.groups.dialogs.garraro

import request.RequestWrapper
import request.execute
import app.graphql.EmployeeWrapper
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.data.legacy.models.Employee

import api.repository.EnvoyApiRepository

import app.core4.requireValue

import app.models.convert.ErrorStateFactory

import app.graphql.RemoveMembersFromWorkplaceGroupMutation
import app.graphql.AddMembersToWorkplaceGroupMutation

import app.accounts.result.UserManager

import app.account.LocationManager2

import androidx.lifecycle.viewModelScope

import com.mireno.app.ui.dialogs.solrato.CoworkerPickerViewModel
import com.mireno.services.core.responses.EnvoyResponse

import app.solrato.SearchType

import app.analytics2.AnalyticsTracker

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class GarraRoViewModel @Inject constructor(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    private val officeLocationManager: LocationManager2
) : CoworkerPickerViewModel() {
  init {
    viewModelScope.launch { fetchData() }
  }

  /**
   * Sends the add-members mutation with proxy headers and returns true only for Success. An empty
   * list returns false without any request, so callers skip the call when nothing was added rather
   * than pass an empty list.
   */
  private suspend fun addCoworkersToGroup(groupId: String, members: ArrayList<String>): Boolean {
    if (members.isEmpty()) return false
    val response = networkRepository.execute(
        request = RequestWrapper(
            gqlClient = networkRepository.client,
            mutation = AddMembersToWorkplaceGroupMutation(groupId = groupId, members = members)
        ),
        proxyHeaders = true
    )
    // Server and network failures replace the state with an error before returning false; any
    // other response kind returns false and leaves the state as it was.
    return when (response) {
      is EnvoyResponse.Success -> true
      is EnvoyResponse.ErrorResponse -> {
        setState(
            ErrorStateFactory.genericError(null)
        )
        Timber.e("Failed to edit workplace group due to server error: ${response.statusCode}.")
        false
      }
      is EnvoyResponse.NetworkError -> {
        setState(
            ErrorStateFactory.networkError(null)
        )
        Timber.e("Failed to edit workplace group invite due to unavailable network.")
        false
      }
      else -> false
    }
  }

  /**
   * Same flow as addCoworkersToGroup, but it sends the remove-members mutation and logs nothing on
   * failure.
   */
  private suspend fun editWorkplaceGroup(groupId: String, members: ArrayList<String>): Boolean {
    if (members.isEmpty()) return false
    val response = networkRepository.execute(
        request = RequestWrapper(
            gqlClient = networkRepository.client,
            mutation = RemoveMembersFromWorkplaceGroupMutation(groupId = groupId, members = members)
        ),
        proxyHeaders = true
    )
    return when (response) {
      is EnvoyResponse.Success -> true
      is EnvoyResponse.ErrorResponse -> {
        setState(
            ErrorStateFactory.genericError(null)
        )
        false
      }
      is EnvoyResponse.NetworkError -> {
        setState(
            ErrorStateFactory.networkError(null)
        )
        false
      }
      else -> false
    }
  }

  fun loadCoworkers(searchText: String?, pageIndex: Int) {
    // The first page starts a new query; later pages extend the current one.
    val isNewQuery = pageIndex == 1
    // The loading type is set at once, before the request runs, so the list shows loading straight
    // away.
    state.value =
      state.requireValue().copy(type = SearchType.LOADING_COWORKERS)
    viewModelScope.launch {
      fetchEmployees(
          query = searchText,
          pageIndex = pageIndex,
          isNewQuery = isNewQuery
      )
    }
  }

  /**
   * Loads page [pageIndex] (50 a page) of the coworkers at the active location whose name matches
   * [query]; the current user is left out, since they are always in their own groups.
   */
  override suspend fun fetchEmployees(query: String?, pageIndex: Int, isNewQuery: Boolean) {
    // Without an active location no request is sent and a generic error is set instead.
    val locationId = officeLocationManager.locationId ?: return setState(ErrorStateFactory.genericError(null))
    when (val response = networkRepository.fetchSummary(query.orEmpty(), pageIndex, 50, listOf(locationId), null)) {
      is EnvoyResponse.Success -> {
        val ownId = userManager.currentUser?.employeeId
        // Entries that are not EmployeeWrapper are dropped before mapping.
        val rows = response.requiredResponse.employees.filterIsInstance<EmployeeWrapper>()
        val page = rows.map { EmployeeListModel(Employee(it), null) }.filter { it.employee.id != ownId }
        val current = state.requireValue()
        // A null or blank query writes the full-list fields and stores an empty query; any other
        // query writes the search fields, so each list keeps its own paging.
        state.value = if (query.isNullOrBlank()) {
          // The has-more flag counts rows before the current user is filtered out: a page of 50
          // rows that holds the user still counts as full, while 37 rows mean no more pages.
          current.copy(type = SearchType.COWORKER_LIST_UPDATED, query = "", fullListPage = pageIndex, hasMorePages = rows.size == 50,
            coworkerList = if (isNewQuery) page else current.coworkerList + page)
        } else {
          current.copy(type = SearchType.COWORKER_LIST_UPDATED, query = query, page = pageIndex, searchedHasMorePages = rows.size == 50,
            searchedCoworkerList = if (isNewQuery) page else current.searchedCoworkerList + page)
        }
      }
      is EnvoyResponse.ErrorResponse -> setState(ErrorStateFactory.genericError(null))
      is EnvoyResponse.NetworkError -> setState(ErrorStateFactory.networkError(null))
      else -> Unit
    }
  }

  /** Adds [added] to and removes [removed] from the group [groupId]; once both are done the group is saved (GROUP_SAVED: the group detail reloads it). */
  suspend fun saveGroupSelection(groupId: String, added: List<String>, removed: List<String>) {
    state.value = state.requireValue().copy(type = SearchType.LOADING_SAVE)
    // Adding runs before removing, and removal is still attempted when adding failed; nothing is
    // rolled back if only one of them succeeds.
    val addedOk = added.isEmpty() || addCoworkersToGroup(groupId, ArrayList(added))
    val removedOk = removed.isEmpty() || editWorkplaceGroup(groupId, ArrayList(removed))
    // On a failure the state keeps the error set by the failing helper instead of GROUP_SAVED.
    if (addedOk && removedOk) {
      state.value = state.requireValue().copy(type = SearchType.GROUP_SAVED)
    }
  }
}
