/*
 * Backs a map search screen by keeping a SearchState in LiveData, paging scheduled employees for
 * the map's location and date from the network, and passing chosen employees to a MapViewModel.
 * Intents from sendIntent go into an unbounded channel that one coroutine, started in init, drains
 * in order. mapViewModel must be assigned before any intent arrives or any load starts, because
 * both read it. Most updates post a copy of the current state, so they depend on requireValue
 * finding one.
 */
package com.mireno.app.ui.screens.office.activities.desk.image.fragments.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.MapViewModel
import intents.IntentHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.requireValue
import mappers.componentEmployees
import app.schema.EnvoyAccountConfig
import mapsearch.SearchState
import repository.NetworkRepository
import api.ApiResult
import timber.log.Timber
import app.accounts.result.UserManager

class MapSearchViewModel(
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager
): ViewModel(), IntentHandler {

    companion object {
        const val EMPTY = ""
    }

    private val state : MutableLiveData<SearchState> by lazy {
        MutableLiveData(SearchState())
    }

    private val intentChannel by lazy {
        Channel<EnvoyAccountConfig>(Channel.UNLIMITED)
    }

    lateinit var mapViewModel: MapViewModel

    init {
        viewModelScope.launch {
            // Intents are handled one at a time, in the order they were sent
            for (intent in intentChannel) {
                // Intents that carry no employee are dropped without effect.
                intent.employee?.let { selectEmployee(it) }
            }
        }
    }

    private fun selectEmployee(employee: EmployeeListModel) {
        viewModelScope.launch {
            mapViewModel.selectEmployee(employee)
        }
    }

    /**
     * Only the bind callback, selection and update type change; the query, results and paging stay
     * as they were.
     */
    override fun updateState(selectedIndex: Int?, onBind: View.() -> Unit) {
        state.postValue(
            state.requireValue().copy(
                onBind = onBind,
                selectedIndex = selectedIndex,
                type = SearchUpdateType.BASE
            )
        )
    }

    fun loadScheduledEmployees(query: String, page: Int, queue: Boolean, recursive: Boolean = false) {
        viewModelScope.launch {
            // When not queueing and the last page was short, no request is made: the query is
            // reposted with no results at the previous page, so page 3 posts page 2.
            if (!queue && !state.requireValue().hasMore) {
                return@launch state.postValue(
                    state.requireValue().resultsFor(query, emptyList(), page - 1)
                )
            }

            val locationId = mapViewModel.getLocationId()
            val date = mapViewModel.stateLiveDataValue.requireValue().date

            when (val result = networkRepository.getScheduledEmployees(locationId, date, query, page, 50, true)) {
                is ApiResult.Success -> {
                    val employees = result.data.scheduledEmployees.employees
                        .componentEmployees()
                        .toMutableList()

                    // Measured before the desk occupant is removed, so a full page of 50 that
                    // loses one employee still counts as having more, while 37 results end paging.
                    val hasMore = employees.size == 50

                    // Leave out whoever already sits at the desk reserved on the map
                    val selectedDesk = mapViewModel.stateLiveDataValue.requireValue().reservation?.desk?.deskId
                    if (selectedDesk != null) {
                        employees.removeAll { selectedDesk == it.desk?.deskId }
                    }

                    if (queue) {
                        val current = state.requireValue()
                        state.postValue(
                            current.copy(
                                type = SearchUpdateType.UPDATE_LIST,
                                query = query,
                                page = page,
                                employees = employees,
                                allEmployees = when {
                                    // Only a blank query refreshes the full list; a filtered
                                    // search keeps the earlier full list.
                                    query.isBlank() -> employees
                                    else -> current.allEmployees
                                },
                                hasMore = hasMore
                            ))
                    } else {
                        state.postValue(state.requireValue().resultsFor(query, employees, page))
                    }

                    // Each recursive call launches its own coroutine with queue false, and the
                    // chain stops at the first short page or failed request.
                    if (recursive && hasMore) {
                        loadScheduledEmployees(query, page + 1, false, true)
                    }
                }
                is ApiResult.Error -> {
                    // Failures are only logged, so the state and paging stay unchanged.
                    Timber.e("Error with getScheduledEmployees() for location $locationId date $date query $query page $page")
                }
                is ApiResult.Exception -> {
                    Timber.e("Error with getScheduledEmployees() for location $locationId date $date query $query page $page")
                }
            }
        }
    }

    fun restoreState(bundle: Bundle) {
        // A bundle without a saved state falls back to a fresh default SearchState.
        state.postValue(bundle.getParcelable("instance.mapsearch") ?: SearchState())
    }

    override fun sendIntent(intent: EnvoyAccountConfig) {
        // The send runs in a launched coroutine, so the caller returns at once.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
