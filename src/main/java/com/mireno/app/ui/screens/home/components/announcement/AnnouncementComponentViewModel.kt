/*
 * Keeps an announcement component's state in a LiveData and queues AnnouncementEvent values in an
 * unbounded Channel. The init block first launches ObserveStateCoroutine and then starts a load
 * without a spinner. Loads and events run as coroutine objects that receive this view model and
 * the launching scope. State changes here use postValue.
 */
package com.mireno.app.ui.screens.home.components.announcement

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcement.AnnouncementComponentState
import announcement.AnnouncementEvent
import announcement.AnnouncementScreenType
import announcement.LoadAnnouncementsCoroutine
import announcement.ObserveStateCoroutine
import announcement.SendIntentCoroutine
import app.card.StateError
import app.core4.requireValue
import kotlinx.coroutines.launch
import app.remote.apollo.TemplateRepository
import app.home.support.NoDestination
import kotlinx.coroutines.channels.Channel

class AnnouncementComponentViewModel(
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    val announcementRepository: TemplateRepository,
    val officeLocationManager: LocationManager2
) : ViewModel() {

    /**
     * The initial state is the BASE type with an empty list, NoDestination and no error. This is
     * also what remains while announcements are disabled.
     */
    private val stateLiveData by lazy { MutableLiveData(AnnouncementComponentState(AnnouncementScreenType.BASE, emptyList(), NoDestination, null)) }
    /**
     * Lazy wrapper around an unbounded channel, so a send never suspends and callers use .value.
     */
    val eventLiveData = lazy { Channel<AnnouncementEvent>(Channel.UNLIMITED) }

    init {
        // Launched before loadAnnouncements so the observer is already running when the first load
        // starts.
        viewModelScope.launch { ObserveStateCoroutine(this@AnnouncementComponentViewModel)(this) }
        loadAnnouncements(false)
    }

    fun getState(): MutableLiveData<AnnouncementComponentState> = stateLiveData

    fun loadAnnouncements(withSpinner: Boolean) {
        // With announcements disabled nothing loads and the state keeps its default. When they are
        // enabled, a missing location id puts the state into the error type instead of loading.
        if (featureConfigManager.state.communicationFeatureConfig.enabled) {
            officeLocationManager.currentLocationId()?.let {
                // The current location id and the spinner flag are passed to the load coroutine,
                // which also receives the launching scope.
                viewModelScope.launch { LoadAnnouncementsCoroutine(withSpinner, this@AnnouncementComponentViewModel, it)(this) }
            } ?: getState().postValue(getState().requireValue().copy(type = AnnouncementScreenType.ERROR))
        }
    }

    /***
     * Show an error on the Card screen
     */
    fun showError(error: StateError) {
        // postValue lets this run off the main thread. The copy is made from the value present at
        // call time.
        getState().postValue(getState().requireValue().copy(type = AnnouncementScreenType.ERROR, error = error))
    }

    // ------------------ Events ------------------

    fun handleAction(event: AnnouncementEvent) {
        // Each event gets its own coroutine, which receives this view model, the event and the
        // launching scope.
        viewModelScope.launch { SendIntentCoroutine(this@AnnouncementComponentViewModel, event)(this) }
    }
}
