/*
 * Decides which onboarding step comes next and holds the onboarding state. resolveStartDestination
 * runs a fixed sequence of checks over feature flags, stored already-asked preferences, runtime
 * permissions and the signed-in user. It returns the first step still needed, or DONE. Events
 * passed to dispatch are handled in viewModelScope, and as an in-app update listener the view
 * model writes each install status into the same state LiveData.
 */
package com.mireno.app.ui.screens.onboarding

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.InAppUpdater
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.google.android.play.core.install.InstallState
import app.core4.requireValue
import app.geofence.GeofenceManager
import kotlinx.coroutines.launch
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.onboarding2.Destination
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState
import app.onboarding2.OnboardingStateType
import onboardingflow.handle
import onboardingflow.observeOnboarding
import app.preferences.AppPreferences
import app.accounts.result.UserManager

class OnboardingViewModel(
    private val context : Context,
    val analyticsManager : AnalyticsTracker,
    private val officeLocationManager : LocationManager2,
    val envoyPreferences : AppPreferences,
    private val featureConfigManager : RoomMeetingsState,
    val geofenceManager : GeofenceManager,
    private val preferences : AppPreferences,
    val updateManager : InAppUpdater,
    val userManager : UserManager,
) : ViewModel(), InstallStateUpdatedListener {

    private val stateHolder : Lazy<MutableLiveData<OnboardingState>> =
        lazy { MutableLiveData(OnboardingState()) }
    private val eventHolder : Lazy<MutableLiveData<Any>> =
        lazy { MutableLiveData<Any>() }

    val state : MutableLiveData<OnboardingState> get() = stateHolder.value

    init {
        viewModelScope.launch {
            observeOnboarding()
        }
    }

    /**
     * With the primary location flag on, a missing default location picks the select-primary mode;
     * a null current user also gives that mode, since the safe call yields null.
     */
    fun resolvePickerMode() = if (featureConfigManager.state.userProfile.primaryLocation &&
            (userManager as SessionManager2).currentUser?.defaultLocationId == null
        ) {
            LocationPickerMode.ONBOARDING_NEW_USER_SELECT_PRIMARY_LOCATION
        } else {
            LocationPickerMode.ONBOARDING
        }

    /**
     * Order decides priority: a user not yet asked for location permission gets
     * LOCATION_PERMISSION even if later checks would also match.
     */
    fun resolveStartDestination() : Destination {
        // Depends only on whether the question was asked before, not on whether the permission is
        // currently granted.
        if ((featureConfigManager.state.nearbyPassportPresence || featureConfigManager.state.autoSignIn) && !preferences.askedLocationPermissions) {
            return Destination.LOCATION_PERMISSION
        }
        if ((featureConfigManager.state.nearbyPassportPresence || featureConfigManager.state.roomMeetings.enabled || featureConfigManager.state.touchlessSignIn) && !preferences.askedBluetoothPermissions) {
            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions from API 31. Below that
            // this step is skipped even if never asked; from API 31, one missing grant is enough.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        context, Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return Destination.BLUETOOTH_PERMISSION
                }
            }
        }
        // From API 33, this step is shown if the user was never asked and either the permission is
        // missing or notifications are off for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !preferences.askedNotificationPermissions && (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED || !NotificationManagerCompat.from(context)
                        .areNotificationsEnabled())
        ) {
            return Destination.NOTIFICATION_PERMISSION
        }
        val sessionManager = userManager as SessionManager2
        val currentUser = sessionManager.currentUser
        if (currentUser != null && !currentUser.hasNoCompany) {
            val user = sessionManager.currentUser
            // All must hold: an employee id, no default location, not yet asked, at least one
            // earlier session and an active location; numberOfSessions 0 skips this step on the
            // first session.
            if (user?.employeeId != null && user.defaultLocationId == null &&
                !sessionManager.getUserPreferences().askedPrimaryLocation &&
                sessionManager.getUserPreferences().numberOfSessions > 0 &&
                officeLocationManager.activeLocationId() != null
            ) {
                return Destination.CONFIRM_PRIMARY_LOCATION
            }
        }
        // Reached when no active location is found for a user who has a company.
        if (officeLocationManager.findActiveLocation() == null && sessionManager.currentUser?.takeIf { !it.hasNoCompany } != null) {
            return Destination.LOCATION_PICKER
        }
        // Asked once for a signed-in user without a cached avatar.
        if (sessionManager.currentUser != null && !sessionManager.getUserPreferences().askedProfilePhoto &&
            sessionManager.currentUser?.cachedAvatarUri == null
        ) {
            return Destination.ADD_PROFILE_PHOTO
        }
        if (featureConfigManager.state.virtualFrontDesk.virtualAssistantEnabled && !preferences.hasSeenVirtualAssistant) {
            return Destination.VIRTUAL_ASSISTANT
        }
        return Destination.DONE
    }

    fun dispatch(event : OnboardingEvent) {
        viewModelScope.launch {
            handle(event)
        }
    }

    /**
     * Each update replaces the state with INSTALL_STATUS and the new status code, keeping the rest
     * of the state.
     */
    override fun onStateUpdate(installState : InstallState) {
        this.state.value = this.state.requireValue().copy(
            type = OnboardingStateType.INSTALL_STATUS, installStatus = installState.installStatus()
        )
    }
}
