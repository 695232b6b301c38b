/*
 * Drives a permission prompt screen: it reads which Permission the screen is for from the LiveData
 * state, checks the matching Android runtime grants, and either puts a request for the first
 * missing grant into the state or records the outcome. Events passed to sendIntent are queued on
 * an unbounded channel and applied one at a time by a coroutine started in init. checkPermissions
 * ends by calling updatePermissionState, which sets preference flags, logs analytics for some
 * cases, and then either advances the onboarding step or stores a result. The state must already
 * hold a permission, since the permission getter throws otherwise.
 */
package com.mireno.app.ui.screens.permission.fragments.permission

import app.accounts.result.UserManager
import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.bluetooth.BleManager
import com.mireno.app.ui.screens.permission.fragments.permission.Permission.*
import app.core4.requireValue
import handlers.IntentHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import permissions.PermissionEvent
import permissions.PermissionViewState
import prefs.Preferences
import app.analytics2.AnalyticsTracker
import utils.doNothing

class PermissionViewModel(userManager: UserManager, val context: Context, val bleManager: BleManager, val preferences: Preferences, val analytics: AnalyticsTracker) : ViewModel(), IntentHandler {
    /**
     * Starts from a default PermissionViewState, so requireValue has a value to read from the
     * first access on.
     */
    val state: MutableLiveData<PermissionViewState> by lazy {
        MutableLiveData(PermissionViewState())
    }
    /**
     * With UNLIMITED capacity, send never suspends for lack of room.
     */
    val intentChannel: Channel<PermissionEvent> by lazy { Channel(Channel.UNLIMITED) }

    init {
        userManager.setCurrentScreen(PermissionViewModel::class.simpleName)
        // Processes the intents sent through sendIntent
        viewModelScope.launch {
            // The loop ends when viewModelScope is cancelled, and consumeEach then cancels the
            // channel.
            intentChannel.consumeEach { intent -> intent.applyTo(this@PermissionViewModel) }
        }
    }

    @TargetApi(Build.VERSION_CODES.S)
    fun checkPermissions() {
        // Only the Bluetooth and location cases check grants; any other permission goes straight
        // to being reported as granted.
        when (permission) {
            DOORS_BLUETOOTH, ONBOARDING_BLUETOOTH, TOUCHLESS_BLUETOOTH -> {
                // Up to API 30 (R) this check passes without asking; from API 31 both
                // BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted.
                val hasBluetoothPermissions = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ||
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                if (!hasBluetoothPermissions) {
                    // Asks for one permission per call: CONNECT if it is missing, otherwise SCAN.
                    // For example, with CONNECT granted and SCAN denied, SCAN is requested.
                    val missingBluetoothPermission = if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH_SCAN
                    state.value = state.requireValue().withRequest(missingBluetoothPermission)
                    return
                }
            }
            DOORS_LOCATION, DOORS_AUTO_UNLOCK_LOCATION, ONBOARDING_LOCATION, PASSPORT_LOCATION, TOUCHLESS_LOCATION -> {
                // Fine location is requested, and the method returns, before background location
                // is checked at all.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    state.value = state.requireValue().withRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                    return
                }
                // Below API 29 (Q) there is no separate background grant to check.
                val hasBackgroundLocation = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (!hasBackgroundLocation) {
                    state.value = state.requireValue().withRequest(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    return
                }
            }
            else -> {
            }
        }
        // Reached only when no request was issued above, and "Always Allow" is passed as the
        // analytics button text.
        updatePermissionState(true, "Always Allow")
    }


    /**
     * Launching a coroutine lets non-suspending callers hand events to the channel.
     */
    fun sendIntent(intent: PermissionEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    override fun showError(errorRes: Int?, errorAction: ((View) -> Unit)?) {
        state.value = state.requireValue().copy(displayState = PermissionState.ERROR, errorRes = errorRes, errorAction = errorAction)
    }

    /**
     * The onboarding cases return after toNextStep and never record a result; all other cases fall
     * through to withResult.
     */
    fun updatePermissionState(granted: Boolean, buttonText: String) {
        when (permission) {
            DOORS_BLUETOOTH, TOUCHLESS_BLUETOOTH -> {
                preferences.bluetoothPermissionRequested = true
            }
            ONBOARDING_BLUETOOTH -> {
                preferences.permissionAllowed = granted
                preferences.bluetoothPermissionRequested = true
                state.value = state.requireValue().toNextStep()
                return
            }
            ONBOARDING_LOCATION -> {
                preferences.permissionAllowed = granted
                preferences.locationPermissionRequested = true
                analytics.track(
                    "Onboarding Location Step - Location Permission Selected",
                    "screen" to "Onboarding - Location Permission",
                    "button_text" to buttonText
                )
                state.value = state.requireValue().toNextStep()
                return
            }
            TOUCHLESS_LOCATION -> {
                preferences.permissionAllowed = granted
                preferences.locationPermissionRequested = true
                // The settings analytics event is sent only when the state carries a location id.
                val locationId = state.requireValue().locationId
                if (locationId != null) {
                    analytics.track(
                        "Application Settings - Location Access Permission Button Tapped",
                        "button_text" to buttonText,
                        "user_id" to analytics.userManager.currentUser().id,
                        "location_id" to locationId
                    )
                }
            }
            else -> doNothing
        }
        state.value = state.requireValue().withResult(granted)
    }

    /**
     * The permission is looked up again on every access, so a state without one makes each caller
     * throw IllegalStateException.
     */
    val permission: Permission
        get() = state.requireValue().permission ?: throw IllegalStateException("No permission set when determining permission type.")
}
