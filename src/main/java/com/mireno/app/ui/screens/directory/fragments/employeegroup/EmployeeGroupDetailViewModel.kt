package com.mireno.app.ui.screens.directory.fragments.employeegroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.requireValue
import app.graphql.WorkplaceGroup3
import app.models.convert.ErrorStateFactory
import app.ui.employeegroup.EmployeeGroupDetailIntent
import app.ui.employeegroup.EmployeeGroupDetailState
import app.ui.employeegroup.SelectionKind
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Holds the state of the group detail screen: the group, its members (filtered by the search
 * query) and what the screen shows next. Intents are handled one at a time by
 * [ViewModelEventCollector] (kind 18, employee group detail).
 */
class EmployeeGroupDetailViewModel(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val featureConfigManager: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
) : ViewModel() {

    val uiState: MutableLiveData<EmployeeGroupDetailState> by lazy {
        MutableLiveData(EmployeeGroupDetailState())
    }

    /** Intents sent by the screen, drained in order by the loop started in init. */
    val eventLazy: Lazy<Channel<EmployeeGroupDetailIntent>> = lazy { Channel(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in eventLazy.value) {
                ViewModelEventCollector(this@EmployeeGroupDetailViewModel, 18).emit(intent)
            }
        }
        analytics.setCurrentScreen("group_details")
    }

    fun processIntent(intent: EmployeeGroupDetailIntent) {
        viewModelScope.launch { eventLazy.value.send(intent) }
    }

    fun handleIntent(intent: EmployeeGroupDetailIntent) = processIntent(intent)

    fun showError(error: StateError) {
        uiState.value = uiState.requireValue().copy(type = SelectionKind.ERROR, error = error)
    }

    /**
     * Loads the group [groupId] with its members from the current user's groups at the active
     * location, then shows its members filtered by the current search query.
     */
    fun loadEmployeesForGroup(groupId: String) {
        uiState.value = uiState.requireValue().copy(type = SelectionKind.LOADING)
        viewModelScope.launch {
            val employeeId = userManager.requireUser().employeeId?.toString() ?: userManager.requireUser().id
            when (val response = networkRepository.fetchByQuery(employeeId, officeLocationManager.locationId)) {
                is EnvoyResponse.Success -> {
                    val data = response.requiredResponse.workplaceGroups
                        .filterIsInstance<WorkplaceGroup3>()
                        .firstOrNull { it.workplaceGroupFragment.id == groupId }
                    if (data == null) {
                        showError(ErrorStateFactory.genericError { loadEmployeesForGroup(groupId) })
                    } else {
                        val group = WorkplaceGroup(
                            data.workplaceGroupFragment,
                            data.workplaceGroupMembersResponse?.workplaceGroupMembersFragment,
                        )
                        uiState.value = uiState.requireValue().copy(type = SelectionKind.GROUP_REFRESHED, group = group)
                        loadEmployees(groupId, uiState.requireValue().searchQuery)
                    }
                }
                is EnvoyResponse.ErrorResponse ->
                    showError(ErrorStateFactory.genericError { loadEmployeesForGroup(groupId) })
                is EnvoyResponse.NetworkError ->
                    showError(ErrorStateFactory.networkError { loadEmployeesForGroup(groupId) })
            }
        }
    }

    /**
     * Shows the members of the loaded group [groupId] whose name contains [filter] (all of them
     * when it is blank).
     */
    fun loadEmployees(groupId: String, filter: String) {
        val state = uiState.requireValue()
        val group = state.group?.takeIf { it.id == groupId } ?: return loadEmployeesForGroup(groupId)
        val members = if (filter.isBlank()) {
            group.employeeList
        } else {
            group.employeeList.filter { it.employee.name.contains(filter, ignoreCase = true) }
        }
        uiState.value = state.copy(
            type = if (filter.isBlank()) SelectionKind.EMPLOYEES_LOADED else SelectionKind.SEARCH_RESULTS,
            searchQuery = filter,
            employeeList = members,
            isLoadingMore = false,
            hasMorePages = false,
        )
    }
}
