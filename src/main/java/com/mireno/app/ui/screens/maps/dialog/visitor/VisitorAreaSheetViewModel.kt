/*
 * Keeps the visitor-area sheet's state in a lazily created LiveData and its intents in an
 * unbounded channel. The init block starts ObserveStateCoroutine once for the view model's life.
 * emitIntent starts a SendEventCoroutine for each intent. Both run in viewModelScope and end when
 * the view model is cleared.
 */
package com.mireno.app.ui.screens.maps.dialog.visitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository as NetworkRepository
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.accounts.result.UserManager
import app.card.StateError
import app.core4.requireValue
import app.maps.visitorsheet.ObserveStateCoroutine
import app.maps.visitorsheet.SendEventCoroutine
import app.maps.visitorsheet.VisitorAreaIntent
import app.maps.visitorsheet.VisitorAreaSheetState
import app.maps.visitorsheet.VisitorKind
import com.mireno.data.legacy.models.Visitor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsTracker
import analytics.LoadTimeTracker

class VisitorAreaSheetViewModel(
    val networkRepository: NetworkRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val featureConfigManager: RoomMeetingsState,
    val officeLocationManager: LocationManager2
) : ViewModel() {

    /**
     * Starts in BASE with an empty string and an empty visitor list.
     */
    val stateHolder = lazy { MutableLiveData(VisitorAreaSheetState(VisitorKind.BASE, null, "", null, emptyList())) }
    /**
     * UNLIMITED capacity means a send on this channel never suspends.
     */
    val eventState = lazy { Channel<VisitorAreaIntent>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            ObserveStateCoroutine(this@VisitorAreaSheetViewModel).invoke(this)
        }
    }

    fun getStateData(): MutableLiveData<VisitorAreaSheetState> {
        return stateHolder.value
    }

    /**
     * Uses setValue, so it must run on the main thread; it keeps the rest of the current state.
     */
    fun setError(error: StateError?) {
        getStateData().setValue(
            getStateData().requireValue()
                .copy(type = VisitorKind.ERROR, error = error)
        )
        // Drops the named entry from the load timers.
        LoadTimeTracker.timers -= "Load Time - Map Screen Room Bottom Sheet"
    }

    // Keeps only the visitors hosted by the signed-in user
    fun filterHostedVisitors(visitors: List<Visitor>): ArrayList<Visitor> {
        // Builds a new list, so an empty input gives an empty result. The cast throws
        // ClassCastException if userManager is not a SessionManager2.
        return visitors.filterTo(ArrayList()) {
            it.hostEmployeeId == (this.userManager as SessionManager2).requireUser().employeeId
        }
    }

    fun emitIntent(roomSheetViewIntent: VisitorAreaIntent) {
        // Each intent gets its own coroutine.
        viewModelScope.launch {
            SendEventCoroutine(this@VisitorAreaSheetViewModel, roomSheetViewIntent).invoke(this)
        }
    }
}
