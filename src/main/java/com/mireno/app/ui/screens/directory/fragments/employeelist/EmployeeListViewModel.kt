package com.mireno.app.ui.screens.directory.fragments.employeelist

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.ui.employees.EmployeeListAction2
import app.ui.employees.EmployeeListState
import app.ui.employees.EmployeeListStateType
import app.ui.employees.EmployeeListDestination
import app.card.StateError as CallError
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.preferences.AppPreferences
import app.accounts.result.UserManager
import app.core4.requireValue
import app.ui.employees.DividerListItem
import app.ui.employees.EmployeeListAction
import app.ui.employees.EmptyListItem
import app.ui.employees.FavoriteToggler
import app.ui.employees.SearchDebouncer
import app.ui.employees.SearchQueryIntent
import app.ui.employees.SpacerListItem
import app.ui.employees.ToggleFavoriteIntent

/**
 * Holds the employee and group list state. Screen actions are consumed one at a time by a single
 * coroutine.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
class EmployeeListViewModel @Inject constructor(
    @param:ApplicationContext val context: Context,
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    private val networkRepository: EnvoyApiRepository,
    private val officeLocationManager: LocationManager2,
    val envoyPreferences: AppPreferences,
    val userManager: UserManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private var job: Job? = null
    val state: MutableLiveData<EmployeeListState> by lazy {
        MutableLiveData(EmployeeListState(EmployeeListStateType.BASE, emptyList(), null, emptyList(), null, "", 1, "", false, true, EmployeeListDestination.NONE, null, DirectoryMode.DIRECTORY, null))
    }

    // Actions dispatched from the screen, handled in order.
    private val actions: Channel<EmployeeListAction2> by lazy {
        // Unlimited capacity, so send never suspends.
        Channel(Channel.UNLIMITED)
    }

    init {
        savedStateHandle.get<DirectoryMode>("mode")?.let { mode ->
            state.value = state.requireValue().copy(mode = mode)
        }

        loadEmployees(state.requireValue().searchQuery)
        // This runs after the saved mode is applied above, so the check sees the screen's mode.
        if (featureConfigManager.state.employeeGroups && state.requireValue().mode != DirectoryMode.EMPLOYEE_SELECTION) {
            loadGroups()
        }

        viewModelScope.launch {
            for (action in actions) {
                when (action) {
                    EmployeeListAction2.REFRESH -> {
                        // Going back to page 1 with an empty list makes loadEmployees take the
                        // initial-load path and replace the list instead of appending to it.
                        state.value = state.requireValue().copy(page = 1, employeeList = emptyList())
                        loadEmployees(state.requireValue().searchQuery)
                    }
                    EmployeeListAction2.REQUEST_PAGING -> {
                        loadEmployees(state.requireValue().searchQuery)
                    }
                    else -> Unit
                }
            }
        }

        analytics.setCurrentScreen("directory")
    }

    fun loadGroups() {
        // Groups are requested with the current user's employeeId.
        val locationId = userManager.currentUser?.employeeId
        if (locationId == null) {
            // Just set an empty group list, don't show loading indicators.
            state.value = state.requireValue().copy(type = EmployeeListStateType.GROUPS_LOADED, groupList = listOf())
        } else {
            state.value = state.requireValue().copy(type = EmployeeListStateType.LOADING)
            viewModelScope.launch {
                val groups = networkRepository.getWorkplaceGroups(locationId)
                state.value = state.requireValue().copy(type = EmployeeListStateType.GROUPS_LOADED, groupList = groups)
            }
        }
    }

    fun loadEmployees(query: String) {
        // An empty list is an initial load: the page stays as it is and no paging guard applies.
        if (state.requireValue().employeeList.isNullOrEmpty()) {
            if (state.requireValue().page == 1) {
                // Initial load, display full loading spinner instead of tiny one.
                state.postValue(
                    state.requireValue().copy(type = EmployeeListStateType.LOADING)
                )
            }
        } else {
            // A non-empty list loads the next page, so page 2 follows page 1.
            if (state.requireValue().isLoadingMore || !state.requireValue().hasMorePages) {
                // Avoid duplicate calls, or calls after API indicates that all employees are loaded.
                return
            }
            // Not initial load, show small loading indicator only.
            val currentState = state.requireValue()
            // The new page and loading flag apply at once, before the fetch below reads them.
            state.value = currentState.copy(
                type = EmployeeListStateType.LOADING,
                page = currentState.page + 1,
                isLoadingMore = true
            )
        }

        // Throws IllegalStateException when there is no current location.
        val locationId = checkNotNull(officeLocationManager.currentLocationId()) {
            "No location ID found when loading the employee list."
        }

        // A query that differs from the stored search query fetches nothing.
        if (query != state.requireValue().searchQuery) {
            return
        }

        viewModelScope.launch {
            val page = state.requireValue().page
            val employees = networkRepository.searchCoworkers(locationId, query, page)
            val latestState = state.requireValue()
            if (query != latestState.searchQuery) {
                // Ignore out of date response if the search has changed
                return@launch
            }
            // Page 1 replaces the list and later pages append. For example, 20 loaded plus a page
            // of 20 gives 40.
            val employeeList = if (page == 1) employees else latestState.employeeList + employees
            state.value = latestState.copy(
                type = if (latestState.type == EmployeeListStateType.LOADING) EmployeeListStateType.BASE else latestState.type,
                employeeList = employeeList,
                hasMorePages = employees.isNotEmpty(),
                isLoadingMore = false
            )
        }
    }

    fun showError(error: CallError) {
        state.value = state.requireValue().copy(type = EmployeeListStateType.ERROR, error = error)
    }

    fun dispatch(action: EmployeeListAction2) {
        viewModelScope.launch {
            actions.send(action)
        }
    }


    /** The search waiting out the user's typing; a newer query cancels it. */
    private var searchDebounce: Job? = null

    /** The state LiveData, as the list's helpers call it. */
    fun state(): MutableLiveData<EmployeeListState> = state

    fun stateLiveData(): MutableLiveData<EmployeeListState> = state

    /** The repository the favorite toggle calls. */
    val repository: EnvoyApiRepository get() = networkRepository

    /** Loads the first page for [query] (the search debouncer's fetch). */
    fun fetch(query: String) = loadEmployees(query)

    /**
     * The list's row, scroll and search intents: a search waits out typing (the previous search is
     * cancelled), a favorite toggle runs once, reaching the end loads the next page, a pull
     * (or a group saved, renamed or deleted) reloads the groups, and the favorite notice's dismissal returns to the resting state.
     */
    fun dispatch(action: EmployeeListAction) {
        when (action) {
            is SearchQueryIntent -> {
                searchDebounce?.cancel()
                searchDebounce = viewModelScope.launch { SearchDebouncer(this@EmployeeListViewModel, action.query)() }
            }
            is ToggleFavoriteIntent -> viewModelScope.launch { FavoriteToggler(this@EmployeeListViewModel, action.employeeListModel)() }
            is SpacerListItem -> dispatch(EmployeeListAction2.REQUEST_PAGING)
            is DividerListItem -> loadGroups()
            is EmptyListItem -> state.value = state.requireValue().copy(type = EmployeeListStateType.BASE)
            else -> Unit
        }
    }
}
