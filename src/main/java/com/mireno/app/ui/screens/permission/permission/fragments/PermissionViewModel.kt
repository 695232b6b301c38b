/*
 * Works out which system permission is still missing for the Permission held in its LiveData
 * state, records the user's answer in preferences and analytics, and moves the state on. The next
 * state is a request, the next step, a navigation or a final granted result. PermissionFragment
 * observes stateData and acts on its type, so every change here is driven through that single
 * LiveData. checkPermission asks for at most one missing permission per call and reports "Always
 * Allow" only once nothing is missing; handlePermissionAction then writes the outcome. Events run
 * through dispatch, and a PermissionStateCollector starts on creation.
 */
package com.mireno.app.ui.screens.permission.permission.fragments

import app.account.SessionManager2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beacon.BeaconScanner
import app.core4.requireValue
import app.account.RoomMeetingsState
import kotlinx.coroutines.launch
import app.onboarding2.Destination
import app.permission.PermissionCategory
import app.permission.PermissionIntent
import app.permission.PermissionState
import app.permission.PermissionStateCollector
import app.navigation2.PushTokenManager
import app.preferences.AppPreferences
import app.analytics2.AnalyticsTracker
import app.analytics2.sendTrackEventPairs

/**
 * [ViewModel] used by [PermissionFragment].
 */
public class PermissionViewModel(
    private val userManager: SessionManager2,
    private val context: Context,
    private val bleManager: BeaconScanner,
    private val featureConfigManager: RoomMeetingsState,
    private val preferences: AppPreferences,
    private val pushTokenManager: PushTokenManager,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * State read by the fragment. It must hold a PermissionState with a permission before
     * permission, checkPermission or handlePermissionAction are used; otherwise the permission
     * getter throws IllegalStateException.
     */
    public val stateData: MutableLiveData<PermissionState> by lazy { MutableLiveData() }

    public val eventData: MutableLiveData<PermissionIntent> by lazy {
        MutableLiveData()
    }

    init {
        userManager.ensureLoggedIn(PermissionViewModel::class.java.simpleName)

        // The collector runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { PermissionStateCollector(this@PermissionViewModel).collectState() }
    }

    /**
     * Each call checks in a fixed order and stops at the first missing permission, storing it as
     * the requested one. The fragment then asks the system for requestedPermissions when the state
     * type is REQUEST_PERMISSION.
     */
    public fun checkPermission() {
        when (permission) {
            Permission.AUTO_SIGN_IN_LOCATION,
            Permission.ONBOARDING_LOCATION -> {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    stateData.value =
                        stateData.requireValue().withRequestedPermission(Manifest.permission.ACCESS_FINE_LOCATION)

                    return
                }

                // Below Android 10 (Q) there is no separate background location permission, so it
                // counts as granted. Example on Android 12: with neither permission granted, the
                // first call requests fine location. Once that is granted, the next call requests
                // background location. Only when both are held does the call reach "Always Allow".
                val hasBackgroundPermission =
                    SDK_INT < Build.VERSION_CODES.Q ||
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED

                if (hasBackgroundPermission.not()) {
                    stateData.value =
                        stateData.requireValue().withRequestedPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

                    return
                }
            }
            // These types need only fine location, not background location.
            Permission.PASSPORT_LOCATION,
            Permission.TOUCHLESS_LOCATION -> {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    stateData.value =
                        stateData.requireValue().withRequestedPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    return
                }
            }
            Permission.ONBOARDING_BLUETOOTH,
            Permission.TOUCHLESS_BLUETOOTH -> {
                // Up to Android 11 (R) no runtime Bluetooth permissions are checked. Above it,
                // BLUETOOTH_CONNECT is requested first if missing, otherwise BLUETOOTH_SCAN, so
                // two rounds may be needed before both are held.
                val deviceHasBluetoothPermissions =
                    SDK_INT <= Build.VERSION_CODES.R ||
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
                            PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) ==
                            PackageManager.PERMISSION_GRANTED)

                if (deviceHasBluetoothPermissions.not()) {
                    stateData.value =
                        stateData.requireValue().withRequestedPermission(
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
                                PackageManager.PERMISSION_GRANTED) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH_SCAN
                        )
                    return
                }
            }
            Permission.ONBOARDING_NOTIFICATION -> {
                // Below Android 13 (TIRAMISU) the notification permission is not checked, and the
                // flow goes straight to the allowed path.
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        stateData.value =
                            stateData.requireValue().withRequestedPermission(Manifest.permission.POST_NOTIFICATIONS)
                        return
                    }
                }
            }
        }

        // Reached only when nothing is missing for the current type.
        handlePermissionAction("Always Allow", true)
    }

    /** Resolves the permission type stored in the live data. */
    public val permission: Permission
        get() =
            stateData.requireValue().permission
                ?: throw IllegalStateException(
                    "No permission set when determining permission type."
                )

    /**
     * Handles the permission action that has taken place, either granted or not granted.
     *
     * There is permission specific logic to perform before setting the permissionGranted state.
     *
     * @param action The button label that was tapped.
     * @param isAllowed True if the permission was granted.
     */
    public fun handlePermissionAction(action: String, isAllowed: Boolean) {
        // The three onboarding types end with nextStep and return. TOUCHLESS_BLUETOOTH,
        // TOUCHLESS_LOCATION, PASSPORT_LOCATION and AUTO_SIGN_IN_LOCATION fall through to the
        // PERMISSION_GRANTED state at the end, which the fragment turns into an activity result.
        when (permission) {
            Permission.ONBOARDING_BLUETOOTH -> {
                preferences.passportEnabled = isAllowed
                preferences.askedBluetoothPermissions = true
                stateData.value = stateData.requireValue().nextStep()
                return
            }
            Permission.TOUCHLESS_BLUETOOTH -> {
                preferences.askedBluetoothPermissions = true
            }
            Permission.ONBOARDING_LOCATION -> {
                preferences.passportEnabled = isAllowed
                preferences.markAskedLocationPermissions()
                analytics.trackLocationPermissionSelected(action)
                // The flow jumps to ADD_PROFILE_PHOTO only when the permission is allowed, a user
                // is signed in, hasNoCompany is false and auto sign-in is on. The jump also
                // switches the state's permission to AUTO_SIGN_IN_LOCATION. Otherwise, including
                // when there is no current user, the flow goes to nextStep.
                if (isAllowed) {
                    userManager.currentUser?.let { user ->
                        if (user.hasNoCompany.not() && featureConfigManager.state.autoSignIn) {
                            stateData.value =
                                stateData.requireValue().copy(
                                    type = PermissionCategory.NAVIGATE,
                                    destination = Destination.ADD_PROFILE_PHOTO,
                                    permission = Permission.AUTO_SIGN_IN_LOCATION
                                )
                            return
                        }
                    }
                }

                stateData.value = stateData.requireValue().nextStep()
                return
            }
            Permission.TOUCHLESS_LOCATION -> {
                preferences.passportEnabled = isAllowed
                preferences.markAskedLocationPermissions()

                val entryLocationId = stateData.requireValue().entryLocationId
                // The analytics event is sent only when an entry location id was passed in.
                if (entryLocationId != null) {
                    with(analytics) {
                        sendTrackEventPairs(
                            "Application Settings - Location Access Permission Button Tapped",
                            "button_text" to action,
                            "entry_location_id" to entryLocationId
                        )
                    }
                }
            }
            Permission.ONBOARDING_NOTIFICATION -> {
                pushTokenManager.refresh()
                preferences.askedNotificationPermissions = true

                stateData.value = stateData.requireValue().nextStep()
                return
            }
            Permission.PASSPORT_LOCATION,
            Permission.AUTO_SIGN_IN_LOCATION -> Unit
        }

        // isGranted carries the user's answer, so a decline also ends here with false.
        stateData.value =
            stateData.requireValue().copy(
                type = PermissionCategory.PERMISSION_GRANTED,
                isGranted = isAllowed
            )
    }

    /**
     * Dispatches [event] on the view model scope.
     */
    public fun dispatch(event: PermissionIntent) {
        // Each event runs in its own coroutine on viewModelScope and is dropped if the view model
        // is cleared first.
        viewModelScope.launch { event.sendUsing(this@PermissionViewModel) }
    }
}
