/*
 * Drives the settings screen that turns the passport on. It checks the runtime permissions the
 * feature needs and sets one SettingsState telling the view to ask for a permission, enable the
 * passport, or show an error. On creation it reports the "settings" screen and loads settings in
 * viewModelScope, and each intent runs in its own coroutine. State is written through value, not
 * postValue, so checkPermissions and showError must be called on the main thread.
 */
package com.mireno.app.ui.screens.profile.fragments.settings

import app.analytics2.AnalyticsTracker
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthTokenRepository
import app.beacon.BeaconScanner
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.account.RoomMeetingsState
import app.card.StateError
import app.preferences.AppPreferences
import app.navigation2.PushTokenManager
import api.repository.EnvoyApiRepository
import app.permission.intents.PermissionIntent
import app.permission.intents.RequestType
import app.permission.intents.SettingsState
import app.analytics2.AnalyticsTracker as ScreenTracker
import app.accounts.result.UserManager
import app.core4.LiveDataUtils

@HiltViewModel
class SettingsViewModel @Inject constructor(
  @ApplicationContext val context: Context,
  val analytics: AnalyticsTracker,
  val bleManager: BeaconScanner,
  val featureConfigManager: RoomMeetingsState,
  val preferences: AppPreferences,
  val pushTokenManager: PushTokenManager,
  val networkRepository: EnvoyApiRepository,
  val authTokenRepository: AuthTokenRepository,
  val userManager: UserManager
) : ViewModel() {

  /**
   * Location is checked first: without fine location the Bluetooth permissions are not looked at
   * and PASSPORT_LOCATION is requested. With location granted, an API above R (Android 12 and
   * newer) also needs both BLUETOOTH_CONNECT and BLUETOOTH_SCAN, and missing either one asks for
   * TOUCHLESS_BLUETOOTH.
   */
  fun checkPermissions() {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED
    ) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
        (
          ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
          ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
              context,
              Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
          )
      ) {
        this.state.value = LiveDataUtils.requireValue(this.state)
          .copy(type = RequestType.ASK_PERMISSION, permission = Permission.TOUCHLESS_BLUETOOTH)
      } else {
        // Reached with location granted on API R or lower, where no Bluetooth check is made
        // because those runtime permissions exist only from Android 12.
        this.state.value = LiveDataUtils.requireValue(this.state)
          .copy(type = RequestType.ENABLE_PASSPORT, isTypeEnabled = true)
      }
    } else {
      this.state.value = LiveDataUtils.requireValue(this.state)
        .copy(type = RequestType.ASK_PERMISSION, permission = Permission.PASSPORT_LOCATION)
    }
  }

  val state: MutableLiveData<SettingsState> by lazy { MutableLiveData(SettingsState()) }
  private val events: MutableLiveData<Any> by lazy { MutableLiveData() }

  init {
    (analytics as ScreenTracker).setCurrentScreen("settings")
    viewModelScope.launch { loadSettings() }
  }

  fun showError(stateError: StateError) {
    this.state.value = LiveDataUtils.requireValue(this.state)
      .copy(type = RequestType.ERROR, error = stateError)
  }

  fun handleIntent(intent: PermissionIntent) {
    viewModelScope.launch { processIntent(intent) }
  }
}
