package com.mireno.app.ui.screens.home.components.explore

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.explore.DeliveriesVisitorsLoader
import app.explore.ExploreComponentState
import explore.ExploreEvent
import app.explore.ExploreStateCollector
import app.explore.ListKind
import app.explore.VisitorEventSender
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import app.account.LocationManager2
import app.account.RoomMeetingsState
import api.repository.EnvoyApiRepository

class ExploreComponentViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val networkRepository: EnvoyApiRepository,
    private val officeLocationManager: LocationManager2,
    private val featureConfigManager: RoomMeetingsState
) : ViewModel() {

    private val uiState = lazy { MutableLiveData(ExploreComponentState()) }
    private val loadingState = lazy { MutableSharedFlow<ExploreEvent>() }

    init {

        viewModelScope.launch(
        ) {
            // Launched before the first reload so the collector is subscribed when the loader
            // emits; a MutableSharedFlow without replay drops values nobody collects.
            ExploreStateCollector(loadingState).collectEvents {
                refreshOfficeData()
            }
        }

        // Create a "current state" object for a high level UI state
        val currentState = LiveDataUtils.requireValue(UiState)

        // Add any config properties if necessary
        val roomMeetings = featureConfigManager.roomMeetingsConfig
        // Feature flags are read once, at creation.
        UiState.value = currentState.copy(
            deliveriesEnabled = roomMeetings.deliveries.enabled,
            visitorsEnabled = roomMeetings.isVisitorListEnabled,
            emergencyNotificationsEnabled = roomMeetings.emergencyNotifications.enabled,
            searchEnabled = roomMeetings.communicationFeatureConfig.enabled && featureConfigManager.isSearchEnabled()
        )

        // Retrieve any outstanding deliveries
        refreshOfficeData()
    }

    /**
     * Getter with no backing field, so init can read it because uiState above is already
     * initialized.
     */
    val UiState: MutableLiveData<ExploreComponentState>
        get() = uiState.value

    fun refreshOfficeData(
    ) {
        // Nothing is loaded unless delivery or visitor notifications are enabled
        val roomMeetings = featureConfigManager.roomMeetingsConfig
        val deliveriesNotifications = roomMeetings.deliveries.notificationsEnabled
        val visitorNotifications = roomMeetings.visitorNotifications
        // With both off, listKind stays as it was and nothing is loaded.
        if (deliveriesNotifications || visitorNotifications) {
            // Throws when there is no current location, including when reached from init.
            val locationId = officeLocationManager.getCurrentLocationId() ?: throw IllegalStateException("${String::class.java} is not found.")
            val currentState = LiveDataUtils.requireValue(UiState)
            // LOADING is set before the load starts; setValue must run on the main thread.
            UiState.value = currentState.copy(
                listKind = ListKind.LOADING
            )
            viewModelScope.launch(
            ) {
                DeliveriesVisitorsLoader(loadingState, locationId).reloadData()
            }
        }
    }

    fun handleEvent(event: ExploreEvent) {
        // User has interacted with the UI somehow. Let the loading state know
        viewModelScope.launch(
        ) {
            VisitorEventSender(loadingState, event).sendEvent()
        }
    }

}
