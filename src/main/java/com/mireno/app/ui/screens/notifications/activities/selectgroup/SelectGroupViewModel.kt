/*
 * Keeps the group-selection state and loads the current location's employee groups by page.
 * Intents sent through onAction are collected in init: the initial selection and the clear request
 * are applied here, and every other intent is passed to ViewModelEventCollector. Loaded pages are
 * merged into the list by group id, so a reloaded page replaces entries instead of duplicating
 * them. State changes are posted, so they reach observers on the main thread.
 */
package com.mireno.app.ui.screens.notifications.activities.selectgroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LocationManager2
import app.accounts.result.UserManager
import api.repository.EnvoyApiRepository
import app.card.StateError
import app.core4.requireValue
import app.selectgroup.ClearSelectionIntent
import app.selectgroup.EmployeeIntent
import app.selectgroup.InitArgumentsIntent
import app.selectgroup.SelectGroupIntent
import app.selectgroup.SelectGroupState
import app.card.EmployeeGroup
import app.ui.events.ViewModelEventCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SelectGroupViewModel @Inject constructor(
    private val networkRepository: EnvoyApiRepository,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {
    private val groupState: MutableLiveData<SelectGroupState> by lazy { MutableLiveData(SelectGroupState()) }
    internal val intents: MutableSharedFlow<SelectGroupIntent> by lazy { MutableSharedFlow() }

    init {
        viewModelScope.launch {
            intents.collect { intent ->
                when (intent) {
                    is InitArgumentsIntent -> {
                        // Elements that are not EmployeeGroup are dropped and duplicates collapse
                        // in the set before the first page is requested.
                        getState().value = getState().requireValue().copy(selectedGroups = (intent.selectedGroups as List<*>).filterIsInstance<EmployeeGroup>().toSet())
                        loadNextPage()
                    }
                    is ClearSelectionIntent -> getState().postValue(getState().requireValue().copy(selectedGroups = emptySet()))
                    // Clicks, done, back and select-all are the screen handler's (VMEC kind 1).
                    else -> ViewModelEventCollector(this@SelectGroupViewModel, 1).emit(intent)
                }
            }
        }
    }

    @JvmName("stateLiveData")
    fun getState(): MutableLiveData<SelectGroupState> = groupState

    /** The state under the name the screen's intent handler reads it by. */
    val state: MutableLiveData<SelectGroupState> get() = groupState

    fun setError(error: StateError) {
        // Also stops paging by clearing hasMoreGroupPages.
        getState().postValue(getState().requireValue().copy(type = EmployeeIntent.ERROR, hasMoreGroupPages = false, error = error))
    }

    /**
     * Emits [intent] to the collector started in init.
     */
    fun onAction(intent: SelectGroupIntent) {
        viewModelScope.launch {
            intents.emit(intent)
        }
    }

    /**
     * Starts loading the first page unless a load is already running.
     * */
    fun loadNextPage() {
        val state = getState().requireValue()
        // Skips the request when a load is already marked, so repeated calls do not start parallel
        // loads; otherwise it marks LOADING and always asks for page 1.
        if (state.type == EmployeeIntent.LOADING || state.type == EmployeeIntent.LOADING_MORE) return
        getState().postValue(state.copy(type = EmployeeIntent.LOADING))
        loadPage(1)
    }

    /**
     * Requests [page] of the groups and updates the state with it.
     * */
    fun loadPage(page: Int) {
        viewModelScope.launch {
            // Requests the groups for the location that is current when the coroutine runs.
            val groups = networkRepository.getEmployeeGroups(officeLocationManager.currentLocationId(), page)
            // Read after the request returns, so the merge builds on the state as it is then;
            // setting the type back to BASE lifts the loading guard.
            val state = getState().requireValue()
            getState().postValue(
                state.copy(type = EmployeeIntent.BASE, employeeGroups = mergeUniqueGroups(state.employeeGroups, groups), currentGroupPage = page)
            )
        }
    }

    companion object {
            @JvmStatic
            fun mergeUniqueGroups(current: List<EmployeeGroup>, incoming: List<EmployeeGroup>): ArrayList<EmployeeGroup> {
                // Incoming groups go first and distinctBy keeps the first of each id, so current
                // [A, B] and incoming [B', C] give [B', C, A].
                return (incoming + current)
                        .distinctBy { it.id }
                        .toCollection(ArrayList())
    }
    }
}
