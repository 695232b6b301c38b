/*
 * Holds the home screen's explore section state in a LiveData and hands the work to helper
 * classes, each given this ViewModel and run in viewModelScope. Construction starts the state
 * collector, copies the feature flags from the room-meetings config into the state and then starts
 * an office data load. Later UI events go through handleEvent, which passes them to a sender
 * without waiting for it.
 */
package com.mireno.app.ui.screens.home.components.explore

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.explore.DeliveriesVisitorsLoader
import app.explore.ExploreComponentState
import app.explore.ExploreEvent
import app.explore.ExploreStateCollector
import app.explore.ListKind
import app.explore.VisitorEventSender
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import app.account.LocationManager2
import app.account.RoomMeetingsState
import api.repository.EnvoyApiRepository
import app.home.support.NoDestination
import kotlinx.coroutines.channels.Channel

class ExploreComponentViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    val networkRepository: EnvoyApiRepository,
    private val officeLocationManager: LocationManager2,
    val featureConfigManager: RoomMeetingsState
) : ViewModel() {

    /**
     * Declared before init, so the lazy exists when init reads it through UiState; that first read
     * creates the LiveData while the object is still being constructed.
     */
    private val uiState = lazy { MutableLiveData(ExploreComponentState(ListKind.BASE, emptyList(), 0, 0, false, false, false, false, NoDestination)) }
    /**
     * UNLIMITED capacity means a send never suspends, however far behind the reader is.
     */
    val loadingState = lazy { Channel<ExploreEvent>(Channel.UNLIMITED) }

    init {

        viewModelScope.launch(
        ) {
            // Runs in viewModelScope, so the collector is cancelled when the ViewModel is cleared.
            ExploreStateCollector(this@ExploreComponentViewModel).collectLoadingState()
        }

        // Create a "current state" object for a high level UI state
        val currentState = LiveDataUtils.requireValue(UiState)

        // Add any config properties if necessary
        val roomMeetings = featureConfigManager.state
        // Emergency notifications are shown only when the communication config is enabled and
        // isSearchEnabled() also returns true.
        UiState.value = currentState.copy(
            deliveriesEnabled = roomMeetings.deliveries.enabled,
            visitorsEnabled = roomMeetings.visitorList,
            bookRoomsEnabled = roomMeetings.roomMeetings.enabled,
            showEmergencyNotifications = roomMeetings.communicationFeatureConfig.enabled && featureConfigManager.isSearchEnabled()
        )

        // Retrieve any outstanding deliveries
        refreshOfficeData()
    }

    val UiState: MutableLiveData<ExploreComponentState>
        get() = uiState.value

    fun refreshOfficeData(
    ) {
        // Nothing is loaded unless delivery or visitor notifications are enabled
        val roomMeetings = featureConfigManager.state
        val deliveriesNotifications = roomMeetings.deliveries.deliveryNotifications
        val visitorNotifications = roomMeetings.visitorNotifications
        if (deliveriesNotifications || visitorNotifications) {
            // Throws when no current location is known; because init calls this method, that also
            // makes the constructor fail.
            val locationId = officeLocationManager.currentLocationId() ?: throw IllegalStateException("${String::class.java} is not found.")
            val currentState = LiveDataUtils.requireValue(UiState)
            // The LOADING type is set at once, before the loader starts; the value setter must run
            // on the main thread, so this method has to be called there.
            UiState.value = currentState.copy(
                type = ListKind.LOADING
            )
            viewModelScope.launch(
            ) {
                DeliveriesVisitorsLoader(this@ExploreComponentViewModel, locationId).load()
            }
        }
    }

    fun handleEvent(event: ExploreEvent) {
        // User has interacted with the UI somehow. Let the loading state know
        viewModelScope.launch(
        ) {
            VisitorEventSender(this@ExploreComponentViewModel, event).send()
        }
    }

    /** Same as [handleEvent]; HomeFragment sends its explore intents by this name. */
    fun onIntent(event: ExploreEvent) = handleEvent(event)
}
