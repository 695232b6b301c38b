package com.mireno.app.ui.screens.room

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.core.LocationTracker
import app.core4.requireValue
import app.schema.BeaconInput
import app.room.LoadRoomsContinuation
import app.room.ObserveTimeoutContinuation
import app.room.RoomState
import app.zalrero.AnnouncementLocationWarnings
import com.mireno.app.room.RoomIntentPause
import com.mireno.app.room.RoomIntentResume
import com.mireno.app.room.RoomIntentStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.room.RoomIntent
import app.beacon.BeaconScanner
import app.accounts.result.UserManager
import app.card.StateError
import app.remote.apollo.TemplateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class RoomViewModel(
            val context: Context,
    private val bleManager: BeaconScanner,
    val featureConfigManager: RoomMeetingsState,
    private val locationManager: LocationTracker,
    val authTokenRepository: TemplateRepository,
    val officeLocationManager: LocationManager2,
    val userManager: UserManager,
    val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * Seeded with an empty RoomState so requireValue() has a value before anything is posted.
     */
    private val stateLiveData by lazy { MutableLiveData(RoomState()) }
    private val roomsLiveData by lazy { MutableLiveData<List<BeaconInput>>() }
    internal val roomIdsFlow = MutableStateFlow<List<BeaconInput>>(emptyList())

    private val mainDispatcher = Dispatchers.Main

    /** Where the booking request runs. */
    val ioDispatcher = Dispatchers.IO

    fun loadRooms(areas: List<BeaconInput>) {
        viewModelScope.launch(mainDispatcher) { loadRoomsInternal(areas) }
    }

    /**
     * Rooms can only be scanned with location permission, Bluetooth on or turning on,
     * and the device within range of the active office location.
     */
    fun canScanRoom(): Boolean {
        if (
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            BeaconScanner.isBluetoothSupported()
        ) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // A null adapter means the device has no Bluetooth. STATE_TURNING_ON counts as usable,
            // so a scan is not refused while Bluetooth is still switching on.
            if (adapter != null && (adapter.isEnabled || adapter.state == BluetoothAdapter.STATE_TURNING_ON)) {
                locationManager.apply {
                    // A fresh location is requested on every check. Until the first fix arrives,
                    // the range check below fails.
                    requestLocation()
                }

                // With no active office location, null latitude and longitude are passed to
                // isWithinRange.
                if (locationManager.lastLocation != null && locationManager.isWithinRange(officeLocationManager.findActiveLocation()?.latitude, officeLocationManager.findActiveLocation()?.longitude)) {
                    return true
                }
            }
        }
        return false
    }

    fun showError(error: StateError) {
        // postValue lets this be called off the main thread. copy keeps every other field of the
        // current state.
        state.postValue(state.requireValue().copy(AnnouncementLocationWarnings.ERROR, error = error))
    }

    val state
        get() = stateLiveData

    /** The screen's intents, handled one at a time by [observeUiState]; declared before init, which starts reading them. */
    internal val intents = Channel<RoomIntent>(Channel.UNLIMITED)

    /**
     * Both observers run in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            observeUiState()
        }
        viewModelScope.launch {
            observeTimeout()
        }
        analytics.setCurrentScreen("rooms")
    }

    /**
     * Each intent runs in its own coroutine. Once handlers suspend, they may finish in a different
     * order than they were dispatched.
     */
    fun dispatch(intent: RoomIntent) {
        viewModelScope.launch { sendIntent(intent) }
    }

    private suspend fun sendIntent(intent: RoomIntent) {
        intents.send(intent)
    }

    /** Asks for the rooms near the ranged beacons [areas] and lists them (LoadRoomsContinuation). */
    private suspend fun loadRoomsInternal(areas: List<BeaconInput>) = LoadRoomsContinuation(this, areas)(viewModelScope)

    /**
     * Start and resume range the room beacons while a scan is possible (see [canScanRoom]);
     * pause stops ranging.
     */
    private suspend fun observeUiState() {
        intents.receiveAsFlow().collect { intent ->
            when (intent) {
                RoomIntentStart, RoomIntentResume -> if (canScanRoom()) {
                    bleManager.roomViewModel = this
                    bleManager.startRanging()
                }
                RoomIntentPause -> bleManager.stopRanging()
            }
        }
    }

    /** Loads the rooms of the ranged beacons once their list has held for 5 seconds (ObserveTimeoutContinuation). */
    private suspend fun observeTimeout() = ObserveTimeoutContinuation(this)(viewModelScope)

    /** Books the selected room now, inviting the signed-in user (see BookRoomAction). */
    fun bookSelectedRoom() {
        viewModelScope.launch { app.room.BookRoomAction(this@RoomViewModel)() }
    }
}
