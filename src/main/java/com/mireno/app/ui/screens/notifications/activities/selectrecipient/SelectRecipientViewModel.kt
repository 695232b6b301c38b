/*
 * Holds the recipient picker's state in stateData and changes it one intent at a time. Every
 * dispatch sends an intent into a buffered channel, and a single coroutine started in init drains
 * it in order. The employee load (loadRecipients) and group load (loadEmployees) run in
 * viewModelScope and report back by dispatching EmployeesResult or GroupsResult. Their results are
 * therefore merged into state on that same collector, not at the call site. refreshRecipients sets
 * the loading flags and starts the requests. Intents that are not load results go to a
 * ViewModelEventCollector.
 */
package com.mireno.app.ui.screens.notifications.activities.selectrecipient

import com.mireno.app.R
import app.account.RoomMeetingsState
import app.account.LocationManager2
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import app.card.EmployeeGroup
import app.card.StateError
import app.selectrecipient.LoadStatus
import app.selectrecipient.SelectRecipientIntent
import app.selectrecipient.SelectRecipientState
import app.geofence.db.StringUtils
import app.accounts.result.UserManager
import kotlin.lazy as lazySync
import app.remote.apollo.Success
import app.ui.events.ViewModelEventCollector

/**
 * The dependencies are public vals; the activity reads featureConfig directly to decide grouping.
 */
class SelectRecipientViewModel(
    val networkRepository: EnvoyApiRepository,
    val analyticsManager: AnalyticsTracker,
    val userManager: UserManager,
    val featureConfig: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
) : ViewModel() {

    /**
     * Starts with a default SelectRecipientState, so stateData has a value from its first read.
     */
    val stateData: MutableLiveData<SelectRecipientState> by lazySync {
        MutableLiveData(SelectRecipientState())
    }

    /**
     * With BUFFERED, send in dispatch does not wait for the collector until the buffer is full.
     */
    internal val selectionData by lazySync { Channel<SelectRecipientIntent>(Channel.BUFFERED) }

    init {
        // This is the only consumer of selectionData. It finishes one intent before receiving the
        // next, so load results and user intents are applied strictly in order. It ends when
        // viewModelScope is cancelled.
        viewModelScope.launch {

            val initialState = stateData.requireValue()

            selectionData
                .receiveAsFlow()
                .collect { event -> sendEvent(event, initialState) }
        }

        // Reported once per ViewModel, so a configuration change that keeps the ViewModel does not
        // report it again.
        analyticsManager.setCurrentScreen("select_recipient")

    }

    /**
     * page defaults to 1, which onEmployeesResult treats as a fresh list rather than an append.
     */
    fun loadRecipients(page: Int = 1, query: String) {

        val officeLocationId = officeLocationManager.currentLocationId()

        // Throws IllegalStateException before any request when no office location is current.
        checkNotNull(officeLocationId) { "${String::class.java} is not found." }

        viewModelScope.launch {
            val result = networkRepository.getPossibleAnnouncementRecipients(
                locationId = officeLocationId,
                page = page,
                filterQuery = query
            )

            // A failure still produces an EmployeesResult. It carries the error, whatever
            // getOrDefault yields (an empty list by default), and a retry action that runs a full
            // refresh for the same query.
            val eventType = when (result) {
                is Success -> EmployeesResult(
                    employees = result.value,
                    error = null,
                    page = page,
                )
                else -> {
                    StateError(
                        messageResId = R.string.error_failed_load_employees,
                        action = {
                            refreshRecipients(query)
                        }
                    ).toEmployeesResult(
                        page = page,
                        employees = result.getOrDefault(emptyList())
                    )
                }
            }

            // The result goes through the channel, so it is reduced on the single collector in
            // order with other intents.
            dispatch(eventType)
        }
    }

    fun refreshRecipients(query: String) {

        val data = stateData.requireValue()
        val loading = LoadStatus.LOADING

        // A load already in flight makes this call a no-op, so repeated calls cannot start
        // duplicate requests.
        if (data.type == loading || data.type == LoadStatus.LOADING_MORE) {
            return
        }

        // With the flag set, groups are requested as well as recipients. Each update copies the
        // current state.
        if (featureConfig.state.communicationFeatureConfig.employeeGroups) {
            stateData.value = data.copy(type = loading, loadingGroups = true)
            loadEmployees(query = query)
        }

        // This reads stateData again instead of data, so the loadingGroups flag set just above is
        // kept. Example: with the flag on and type BASE, after both writes the type is LOADING,
        // loadingGroups and loadingEmployees are both true, and two requests are running. With the
        // flag off, only loadingEmployees is set.
        stateData.value = stateData.requireValue().copy(type = loading, loadingEmployees = true)
        loadRecipients(query = query)
    }

    fun loadEmployees(page: Int = 1, query: String) {
        viewModelScope.launch {

            // The query is carried into GroupsResult so onGroupsResult can store it and filter by
            // it.
            val result = networkRepository.getAnnouncementEmployeeGroups(officeLocationManager.currentLocationId(), page, query)

            val eventType = when (result) {
                is Success ->
                    GroupsResult(
                        groupsResult = result.value,
                        query = query,
                        error = null,
                        page = page,
                    )
                else ->
                    StateError(
                        messageResId = R.string.error_failed_load_employees,
                        action = {
                            refreshRecipients(query)
                        }
                    ).toGroupsResult(
                        page = page,
                        query = query
                    )
            }

            dispatch(eventType)
        }
    }

    /**
     * Uses postValue, so this can be called from off the main thread; the new value lands on a
     * later main-thread pass.
     */
    fun showError(error: StateError) {
        stateData.postValue(
            stateData.requireValue().copy(
                type = LoadStatus.ERROR,
                error = error
            )
        )
    }

    /**
     * Each call launches its own send, so dispatch never suspends its caller.
     */
    fun dispatch(intent: SelectRecipientIntent) {
        viewModelScope.launch { selectionData.send(intent) }
    }

    /**
     * The defaults read the current state, so callers normally pass only foundGroups.
     */
    fun filterRecipients(
        query: String = stateData.requireValue().query,
        selectedGroups: List<EmployeeGroup> = stateData.requireValue().selectedGroups.toList(),
        foundGroups: List<EmployeeGroup>
    ): List<EmployeeGroup> {


        // A blank query keeps the selected groups shown next to the results, de-duplicated by id
        // with the found copy kept first. A non-blank query shows only what the search found.
        // Example: query "", found [A, B], selected [B, C] gives [A, B, C]; query "an" gives [A,
        // B].
        val filteredGroups = if (query.takeIf { query -> StringUtils.isBlank(query) } != null) {

            (foundGroups + selectedGroups)
                .distinctBy { employeeGroup -> employeeGroup.id }

        } else {

            foundGroups

        }

        return filteredGroups
    }

    /** The analytics tracker under the name the screen's intent handler uses. */
    val analytics: AnalyticsTracker get() = analyticsManager

    /**
     * Applies one intent in arrival order: the load results are reduced here, every other intent
     * goes to the screen's handler in [ViewModelEventCollector].
     */
    private suspend fun sendEvent(event: SelectRecipientIntent, initialState: SelectRecipientState) {
        when (event) {
            is EmployeesResult -> onEmployeesResult(event)
            is GroupsResult -> onGroupsResult(event)
            else -> ViewModelEventCollector(this, 5).emit(event)
        }
    }

    /** Page 1 replaces the employees, later pages are appended; a full page means more may follow. */
    private fun onEmployeesResult(result: EmployeesResult) {
        // On error the current list and page stay as they are; only the type, the error and the
        // loading flag change.
        val state = stateData.requireValue()
        if (result.error != null) {
            stateData.value = state.copy(type = LoadStatus.ERROR, error = result.error, loadingEmployees = false)
            return
        }
        // Example: with 3 employees shown, page 2 returning 2 gives 5. Page 1 returning 2 gives
        // just those 2.
        val employees = if (result.page == 1) result.employees else state.employeeList + result.employees
        // hasMorePages is true only when the page came back with exactly RECIPIENTS_PAGE_SIZE
        // items. A short or empty page ends paging.
        stateData.value = state.copy(
            type = LoadStatus.BASE,
            employeeList = employees.toMutableList(),
            currentPage = result.page,
            hasMorePages = result.employees.size == RECIPIENTS_PAGE_SIZE,
            loadingEmployees = false,
            error = null
        )
    }

    /** Like [onEmployeesResult] for groups; the list shown also keeps the selected groups (see [filterRecipients]). */
    private fun onGroupsResult(result: GroupsResult) {
        val state = stateData.requireValue()
        if (result.error != null) {
            stateData.value = state.copy(type = LoadStatus.ERROR, error = result.error, loadingGroups = false)
            return
        }
        // Page 1 replaces the groups. A later page is appended to the list already shown, which
        // can include selected groups merged in earlier.
        val found = if (result.page == 1) result.groupsResult else state.employeeGroups + result.groupsResult
        // The result's query, not the state's, decides the filtering, and it becomes the stored
        // query.
        stateData.value = state.copy(
            type = LoadStatus.BASE,
            employeeGroups = filterRecipients(query = result.query, foundGroups = found).toMutableList(),
            query = result.query,
            currentGroupPage = result.page,
            hasMoreGroupPages = result.groupsResult.size == RECIPIENTS_PAGE_SIZE,
            loadingGroups = false,
            error = null
        )
    }
}
