/*
 * Loads and changes the host's visitor notification preferences and reports whether the app may
 * post notifications. Its state lives in a LiveData that the activity observes and saves.
 * showError writes into that LiveData directly, while loading, intents and preference updates run
 * as coroutines in the view model scope through suspend helpers. Loading starts as soon as the
 * view model is created, and the analytics screen name is set at the same moment.
 */
package com.mireno.app.ui.screens.profile.activities.host

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import hostnotifications.HostNotificationsIntent
import app.host.notifications.HostNotificationsState
import app.host.notifications.QueryType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.card.StateError as CallError
import app.models.parcelable.HostNotificationPreference
import app.navigation2.PushTokenManager
import app.core4.requireValue

/**
 * The suppression covers the stored context, which is the application context supplied through the
 * ApplicationContext qualifier, not an activity.
 */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
internal class HostNotificationsViewModel @Inject constructor(
        @ApplicationContext private val context: Context,
        internal val networkRepository: EnvoyApiRepository,
        internal val pushTokenManager: PushTokenManager,
        internal val userManager: UserManager,
        analytics: @JvmSuppressWildcards AnalyticsTracker
) : ViewModel() {
    private val preferencesMutableLiveData by lazy { MutableLiveData(HostNotificationsState()) }

    val preferencesLiveData: MutableLiveData<HostNotificationsState>
        get() = preferencesMutableLiveData

    private val preferencesMutableFlowState by lazy { MutableSharedFlow<HostNotificationsState>() }
    val preferencesFlowState: MutableSharedFlow<HostNotificationsState>
        get() = preferencesMutableFlowState

    /**
     * Because the view model outlives configuration changes, the load and the screen report happen
     * once per screen instance, not on every rotation.
     */
    init {
        viewModelScope.launch {
            loadPreferences()
        }
        analytics.setCurrentScreen(CURRENT_SCREEN)
    }

    /**
     * Returns true if notification permissions are granted both at the Android OS and app levels.
     */
    fun isNotificationPermissionGranted(): Boolean {
        // You need both OS and App level permissions to receive notifications.
        //
        // | Android OS | App Level  | Has Notification Access Permission?  |
        // |------------|------------|--------------------------------------|
        // | Granted    | Enabled    | YES                                  |
        // | Granted    | Disabled   | NO                                   |
        // | Not-Granted| Enabled    | NO                                   |
        // | Not-Granted| Disabled   | NO                                   |
        // |------------|------------|--------------------------------------|
        //
        // areNotificationsEnabled() checks if the App level permission is granted.
        return if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            // The && short-circuits, so the runtime POST_NOTIFICATIONS grant is only read when the
            // app-level setting is enabled.
            NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                    (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU &&
                            (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                                    == PackageManager.PERMISSION_GRANTED))
        } else {
            // Before Android 13 (TIRAMISU) there is no runtime notification permission to check,
            // so this branch reports only the app level setting.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    fun showError(error: CallError?) {
        // Only type and error change; the preference list and other fields of the current state
        // stay as they are.
        preferencesLiveData.value = preferencesLiveData.requireValue().copy(type = QueryType.ERROR, error = error)
    }

    fun dispatch(intent: HostNotificationsIntent) {
        viewModelScope.launch {
            sendPreference(intent)
        }
    }

    /**
     * Only the first preference is changed. For [a, b] with isChecked true, parcels is a copy of a
     * with preferenceValue true, and both the untouched list and that copy go to the suspend
     * overload. An empty list throws IndexOutOfBoundsException from list[0] before any coroutine
     * starts.
     */
    fun updatePreference(list: List<HostNotificationPreference>, isChecked: Boolean) {
        list[0].let {
            val parcels = it.copy(preferenceValue = isChecked)
            viewModelScope.launch {
                updatePreference(isChecked, list, parcels)
            }
        }
    }

    companion object {
        // Current Screen
        private const val CURRENT_SCREEN = "visitor_notification"
    }
}
