/*
 * Drives the upcoming invite list. A LiveData of InviteListState records the screen's status, the
 * selected card and its index. An unlimited channel carries InviteListEvents, which the collector
 * started in init passes to handleEvent one at a time. Tapping a card fetches the feature
 * configuration over GraphQL and, if touchless sign-in is on, moves the state to a Bluetooth or
 * location-permission prompt. Permission and hardware getters, together with the resumed flag,
 * gate invite loading and beacon ranging. Each state change is a copy of the current value, so
 * fields not named in copy carry over.
 */
package com.mireno.app.ui.screens.profile.fragments.invites

import android.os.Build
import app.intents.handleEvent
import kotlinx.coroutines.flow.consumeAsFlow
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import app.analytics2.AnalyticsTracker
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.STATE_TURNING_ON
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beacon.BeaconScanner
import com.mireno.services.core.responses.EnvoyResponse
import app.graphql.FeatureConfigForInvitesQuery
import app.intents.InviteListEvent
import app.intents.InviteListState
import app.intents.InviteListStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.core.LocationTracker
import app.account.FeatureConfiguration
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.VirtualFrontDeskConfiguration
import app.account.VirtualFrontDeskCreate
import api.repository.EnvoyApiRepository
import notifications.NotificationHelper
import timber.log.Timber
import app.card.StateError
import app.card.InviteCard as VisitorStateType
import app.accounts.result.UserManager

class InviteListViewModel(
        internal val context: Context,
        internal val analytics: AnalyticsTracker,
        internal val bleManager: BeaconScanner,
        private val locationManager: LocationTracker,
        internal val featureConfigManager: RoomMeetingsState,
        internal val officeLocationManager: LocationManager2,
        internal val networkRepository: EnvoyApiRepository,
        val notificationHandler: NotificationHelper,
        internal val userManager: UserManager
) : ViewModel() {

  /**
   * Starts in BASE with empty lists and a card index of zero.
   */
  val state: MutableLiveData<InviteListState> by lazy { MutableLiveData(InviteListState(InviteListStatus.BASE, emptyList(), null, 0, emptyList(), emptyList(), false, false, null, app.profile.IdleState, null)) }
  val events: Channel<InviteListEvent> by lazy { Channel(Channel.UNLIMITED) }
  /**
   * Must be true for canLoadInvites, and therefore startBleScanning, to succeed.
   */
  var resumed = false

  init {
    viewModelScope.launch { state.postValue(state.requireValue()) }
    // collect takes events in send order, so each handleEvent call finishes before the next event
    // is taken. Because the buffer is unlimited, onEvent's send never waits for the handler.
    viewModelScope.launch { events.consumeAsFlow().collect { handleEvent(it) } }
    analytics.setCurrentScreen("upcoming_invite_list")
  }

  suspend fun loadFeatureConfig(locationId: String): FeatureConfiguration? {
    val call = networkRepository.client.query(FeatureConfigForInvitesQuery(locationId))
    call.fetchPolicy(FetchPolicy.NetworkFirst)
    return when (val response = networkRepository.request(call, true)) {
      is EnvoyResponse.Success -> {
        // A success whose body has no featureConfig is treated like a failure and yields null.
        val featureConfig = response.requiredResponse.featureConfig ?: return null
        val virtualFrontDesk = featureConfig.virtualFrontDesk
        val visitorCallInitiation = virtualFrontDesk.visitorCallInitiationFromMobile
        // Maps the query's nested enabled flags into FeatureConfiguration. The virtual front desk
        // values are passed by position, so their order must match VirtualFrontDeskConfiguration's
        // constructor.
        FeatureConfiguration(
                nearVisitRegistration = featureConfig.nearVisitRegistration.enabled,
                nearbyPassportPresence = featureConfig.nearbyPassportPresence.enabled,
                touchlessSignIn = featureConfig.touchlessSignIn.enabled,
                virtualFrontDesk = VirtualFrontDeskConfiguration(
                        virtualFrontDesk.enabled,
                        visitorCallInitiation.enabled,
                        VirtualFrontDeskCreate(visitorCallInitiation.create),
                        virtualFrontDesk.employeeCallInitiationFromMobile.enabled,
                        null,
                        virtualFrontDesk.employeeCallAnsweringFromMobile.enabled
                )
        )
      }
      is EnvoyResponse.ErrorResponse -> {
        Timber.e("Failed to load FeatureConfig for invite location due to server error: $locationId")
        null
      }
      is EnvoyResponse.NetworkError -> {
        Timber.e("Failed to load FeatureConfig for invite location due to network error: $locationId")
        null
      }
      else -> null
    }
  }

  fun showBluetoothPrompt(position: Int, locationId: String, card: VisitorStateType) {
    analytics.sendTrackEvent("Touchless Sign In - Enable Touchless Sign In Button Tapped", "user_location_id" to locationId)
    state.value = state.requireValue().copy(type = InviteListStatus.BLUETOOTH, card = card, cardIndex = position,
            isBluetoothSupported = BeaconScanner.isBluetoothSupported())
  }

  fun showLocationPermissionPrompt(position: Int, locationId: String, card: VisitorStateType) {
    analytics.sendTrackEvent("Touchless Sign In - Enable Touchless Sign In Button Tapped", "user_location_id" to locationId)
    analytics.sendTrackEvent("Application Settings - Location Access Modal Opened", "entry_location_id" to locationId)
    state.value = state.requireValue().copy(type = InviteListStatus.LOCATION_PERMISSIONS, card = card, cardIndex = position)
  }

  val isBluetoothReady: Boolean
    get() {
    // SDK_INT > R means API 31 and up, where BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime
    // permissions. On API 30 or lower the permission check counts as passed.
    val permission = if (SDK_INT > Build.VERSION_CODES.R) {
      PERMISSION_GRANTED == checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) &&
              PERMISSION_GRANTED == checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
    } else true
    if (permission && BeaconScanner.isBluetoothSupported()) {
      val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
      // An adapter in STATE_TURNING_ON counts as ready, just like an enabled one. A device with no
      // default adapter is never ready.
      if (adapter != null && (adapter.isEnabled || adapter.state == STATE_TURNING_ON))
        return true
    }
    return false
  }

  val isLocationReady: Boolean
    get() {
    if (PERMISSION_GRANTED == checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && isBluetoothReady) {
      // A fresh location is requested on every check; until the first fix arrives the result is
      // false, otherwise the range check runs against the active office's coordinates.
      locationManager.requestLocation()
      // findActiveLocation is called once for each coordinate, and either value may be null when
      // no active location is found. isWithinRange receives those nullable values as they are.
      if (locationManager.lastLocation != null) return locationManager.isWithinRange(officeLocationManager.findActiveLocation()?.latitude, officeLocationManager.findActiveLocation()?.longitude)
    }
    return false
  }

  fun canLoadInvites(): Boolean {
      // Example: resumed is true and fine location is granted, but Bluetooth is off. The result is
      // false, because isLocationReady requires isBluetoothReady before it asks for a location.
      return resumed && isLocationReady
  }

  fun loadInvites() {
      // With the inviteList feature off, the list is shown as loaded and empty without passing
      // through LOADING.
      if (!featureConfigManager.state.inviteList) {
          state.value = state.requireValue().copy(type = InviteListStatus.CARDS_LOADED,
          cardList = emptyList())
          return
      }
      state.value = state.requireValue().copy(type = InviteListStatus.LOADING)
      // LOADING is set synchronously, while CARDS_LOADED goes through postValue, so observers
      // receive it afterwards. The current card list is left unchanged.
      viewModelScope.launch { state.postValue(state.requireValue().copy(type = InviteListStatus.CARDS_LOADED)) }
    }

  fun postError(stateError: StateError) {
    // Unlike the direct value assignments elsewhere, postValue lets this be called off the main
    // thread.
    state.postValue(state.requireValue().copy(type = InviteListStatus.ERROR, error = stateError))
  }

  /** The list state, under the name the screen observes it by. */
  @JvmName("stateLiveData")
  fun getState(): MutableLiveData<InviteListState> = state

  /** Sends [event] to the view model's handler (same as [onEvent]). */
  fun emit(event: InviteListEvent) = onEvent(event)

  /** Cards show their location ids for proximity sign-in when nearby passport presence is on. */
  fun isProximityEnabled(): Boolean = featureConfigManager.state.nearbyPassportPresence

  fun onEvent(event: InviteListEvent) {
    viewModelScope.launch { events.send(event) }
  }

  fun onCardButtonClicked(position: Int, inviteId: String, state: VisitorStateType) {
    // Ignores taps while a card is loading, so a second tap cannot start another request until the
    // state leaves CARD_BUTTON_LOADING.
    if (this.state.requireValue().type == InviteListStatus.CARD_BUTTON_LOADING) return
    this.state.value = this.state.requireValue().copy(type = InviteListStatus.CARD_BUTTON_LOADING, cardIndex = position)
    viewModelScope.launch {
      // The invite id is passed where loadFeatureConfig expects a location id, and both prompts
      // also report it as the location id in analytics.
      val featureConfig = loadFeatureConfig(inviteId)
      when {
        // A null config and touchless sign-in being off both return the state to CARDS_LOADED.
        // Otherwise Bluetooth readiness is checked first, so the location prompt only follows when
        // Bluetooth is ready.
        featureConfig?.touchlessSignIn != true -> this@InviteListViewModel.state.value =
                this@InviteListViewModel.state.requireValue().copy(type = InviteListStatus.CARDS_LOADED)
        !isBluetoothReady -> showBluetoothPrompt(position, inviteId, state)
        else -> showLocationPermissionPrompt(position, inviteId, state)
      }
    }
  }

  fun startBleScanning() {
    if (canLoadInvites()) {
      // Registers this view model on the scanner before ranging starts.
      bleManager.inviteViewModel = this
      bleManager.startRanging()
    }
  }
}
