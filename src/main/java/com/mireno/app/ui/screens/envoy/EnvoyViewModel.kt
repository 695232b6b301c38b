/*
 * Holds the home shell's EnvoyState in stateData, which the activity fills on creation and
 * observes. Starting up launches geofence location watching in viewModelScope. showError,
 * restartActivity and install updates each replace the card kind in a copy of the current state.
 * checkGeofenceAndLocate runs a given action only when the device is within range of the active
 * office location, using the last known location if there is one and otherwise requesting location
 * updates through a GeofenceCheckCallback.
 */
package com.mireno.app.ui.screens.envoy

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beacon.BeaconScanner
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.account.RoomMeetingsState
import core.GeofenceCheckCallback
import app.account.LocationManager2
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.envoy.ui.DeepLinkIntent
import app.envoy.ui.EnvoyState
import app.envoy.ui.CardKind
import app.card.StateError
import app.core4.requireValue
import app.geofence.GeofenceManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.core.FeatureFlagProvider
import app.core.InAppUpdater
import app.core.PhoneAccountRegistrar
import app.core.LocationTracker
import managers.LocationUpdateCallback
import app.ui.events.ViewModelEventCollector
import app.core.ReviewFlowManager
import api.repository.EnvoyApiRepository
import app.preferences.AppPreferences
import timber.log.Timber
import app.accounts.result.UserManager

/**
 * Every DeepLinkIntent goes to ViewModelEventCollector (kind 23). As the install listener, each
 * update moves state to UPDATE_AVAILABLE.
 */
@HiltViewModel
class EnvoyViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val analytics: AnalyticsTracker,
    val bleManager: BeaconScanner,
    val featureFlagProvider: FeatureFlagProvider,
    val featureConfigManager: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
    val geofenceManager: GeofenceManager,
    val incomingCallManager: PhoneAccountRegistrar,
    val locationManager: LocationTracker,
    val networkRepository: EnvoyApiRepository,
    val preferences: AppPreferences,
    val reviewManager: ReviewFlowManager,
    val updateManager: InAppUpdater,
    val userManager: UserManager,
) : ViewModel(), InstallStateUpdatedListener {
    /**
     * Starts as a default EnvoyState; the activity replaces it in onCreate with the saved or a new
     * one.
     */
    val stateData: MutableLiveData<EnvoyState> by lazy { MutableLiveData(EnvoyState()) }
    val secondaryStateData by lazy { MutableLiveData(EnvoyState()) }

    /**
     * Runs once per view model instance and is cancelled together with viewModelScope.
     */
    init {
        viewModelScope.launch {
            geofenceManager.startWatchingLocation()
        }
    }

    /**
     * Keeps any current error and records the reported install status next to the new card kind.
     */
    override fun onStateUpdate(state: InstallState) {
        stateData.value = stateData.requireValue()
            .copy(type = CardKind.UPDATE_AVAILABLE, installStatus = state.installStatus())
    }

    fun checkGeofenceAndLocate(subject: () -> Unit, shouldInitiate: Boolean) {
        val tracker = locationManager
        // A fresh request is made only when a location is already cached; lastLocation is then
        // read again below.
        if (tracker.lastLocation != null) {
            tracker.requestLocation()
        }
        val location = tracker.lastLocation
        if (location != null) {
            // The active location is looked up twice, and missing coordinates are passed to
            // isWithinRange as null.
            val currentLatitude = officeLocationManager.findActiveLocation()?.latitude
            val currentLongitude = officeLocationManager.findActiveLocation()?.longitude
            if (tracker.isWithinRange(currentLatitude, currentLongitude)) {
                subject.invoke()
            } else {
                Timber.d("User is not in range of geofence location.")
            }
        } else {
            // No cached location: the action is wrapped with shouldInitiate and this view model in
            // a callback that runs on the main looper.
            val callback = GeofenceCheckCallback(shouldInitiate, this, subject)
            val trackerContext = tracker.context
            // location updates are only requested when fine location access is granted
            if (ContextCompat.checkSelfPermission(trackerContext, "android.permission.ACCESS_FINE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Without fine location permission nothing is requested and the action does not
                // run.
                tracker.clientLazy.value.requestLocationUpdates(
                    tracker.locationRequest,
                    LocationUpdateCallback(tracker, callback),
                    Looper.getMainLooper(),
                )
            }
        }
    }

    fun showError(stateError: StateError) {
        stateData.value = stateData.requireValue()
            .copy(type = CardKind.ERROR, error = stateError)
    }

    /**
     * Clears the error together with the kind change, unlike showError, which sets one.
     */
    fun restartActivity() {
        stateData.value = stateData.requireValue()
            .copy(type = CardKind.CARD_CLICK, error = null)
    }

    fun dispatch(intent: DeepLinkIntent) {
        // A new collector is built for each call, and the emit is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            ViewModelEventCollector(this@EnvoyViewModel, 23).emit(intent)
        }
    }

    /** Same as [dispatch]; the home screen sends its shell intents by this name. */
    fun onIntent(intent: DeepLinkIntent) = dispatch(intent)
}
