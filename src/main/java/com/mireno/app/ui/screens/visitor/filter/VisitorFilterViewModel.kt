/*
 * Holds the visitor-filter state in LiveData and changes it only by reducing queued filter events.
 * At construction the host filter is chosen from the room-meetings state: all visitors when
 * viewAllVisitors is set, otherwise only the user's, and it is editable only in the first case.
 * updateFilter sends each event into an unbounded channel, and one coroutine on the view model
 * scope reads them in order, replacing the state with the event's reduction of the current value.
 */
package com.mireno.app.ui.screens.visitor.filter

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RoomMeetingsState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.visitor.filter2.HostFilter
import app.visitor.filter2.RoomKind
import app.visitor.filter2.StatusFilter
import app.visitor.filter2.VisitorFilterEvent
import app.visitor.filter2.VisitorFilterState

class VisitorFilterViewModel(private val analytics: AnalyticsTracker, featureConfigManager: RoomMeetingsState) : ViewModel() {

    /**
     * Starts from a default VisitorFilterState, so the first read in init has a value.
     */
    val visitorsLiveData: MutableLiveData<VisitorFilterState> by lazy { MutableLiveData(VisitorFilterState()) }
    /**
     * Unlimited capacity means a send never waits for the reducer to catch up.
     */
    val intents: Channel<VisitorFilterEvent> by lazy { Channel(Channel.UNLIMITED) }

    private val hostFilter: HostFilter

    /** The filter state, as the visitor screen reads and restores it. */
    val state: MutableLiveData<VisitorFilterState> get() = visitorsLiveData

    /** The host filter the screen starts with: all visitors or only the user's. */
    val defaultHostFilter: HostFilter get() = hostFilter

    init {
        val currentState = featureConfigManager.state
        hostFilter = if (currentState.viewAllVisitors) {
            ALL_VISITORS_FILTER
        } else {
            MY_VISITORS_FILTER
        }

        viewModelScope.launch {
            // Applies each queued filter event to the current state
            for (event in intents) {
                visitorsLiveData.value = event.reduce(visitorsLiveData.requireValue())
            }
        }
        // Runs in the constructor, before any caller can send an event, so every reduction starts
        // from this initialized state.
        visitorsLiveData.value = visitorsLiveData.requireValue().copy(
            type = RoomKind.INITIALIZED,
            hostFilter = hostFilter,
            isHostFilterEditable = currentState.viewAllVisitors,
            statusFilter = ALL_STATUS_FILTER
        )
    }

    fun updateFilter(visitorFilterEvent: VisitorFilterEvent) {
        viewModelScope.launch { intents.send(visitorFilterEvent) }
    }

    companion object {
        private val ALL_VISITORS_FILTER = HostFilter.ALL_VISITORS
        private val MY_VISITORS_FILTER = HostFilter.MY_VISITORS
        private val ALL_STATUS_FILTER = StatusFilter.ALL

        /** The status filter the screen starts with. */
        val DEFAULT_STATUS_FILTER = ALL_STATUS_FILTER
    }
}
