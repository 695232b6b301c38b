/*
 * Holds the auto sign-in screen state, seeded with status BASE, and runs the work behind it in
 * viewModelScope. A state collector starts at construction, each handled action launches an event
 * sender that may update the state and push effects into actionLiveData, and saveState writes a
 * BASE-typed copy of the state into a Bundle.
 */
package com.mireno.app.ui.screens.permission.autosignin.fragments

import app.analytics2.AnalyticsTracker
import app.analytics2.sendTrackEventPairs
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import autosignin.AutoSignInAction
import autosignin.AutoSignInState
import autosignin.StatusType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.preferences.AppPreferences as EnvoyPreferences
import app.core4.putParcelableSafe as putTo
import app.core4.requireValue

@HiltViewModel
class AutoSignInViewModel
@Inject
constructor(
    private val analytics: AnalyticsTracker,
    private val envoyPreferences: EnvoyPreferences
) : ViewModel() {
  /** State and Action live data holders. */
  val stateLiveData by lazy { MutableLiveData(AutoSignInState(StatusType.BASE, false, null)) }

  private val actionLiveData by lazy { MutableLiveData<AutoSignInEvent>() }

  // Runs once per view model instance, so the view event is not sent again when a configuration
  // change recreates the screen.
  init {
    viewModelScope.launch { AutoSignInStateCollector(state = stateLiveData).invoke() }

    analytics.sendTrackEventPairs(
        "Viewed education_auto_sign_in",
        Pair("screen", "education_auto_sign_in"))
  }

  /**
   * Save the current state with [AutoSignInState.type] set to [StatusType.BASE].
   */
  fun saveState(outState: Bundle) {
    // The key is "instance.state.AutoSignInViewModel"; copy leaves the type of the live value
    // unchanged.
    outState.putTo(
        "instance.state." + AutoSignInViewModel::class.simpleName,
        stateLiveData.requireValue().copy(type = StatusType.BASE))
  }

  fun handleAction(action: AutoSignInAction) {
    // Each action gets its own coroutine, so several can be in flight at once; all are cancelled
    // when the view model is cleared.
    viewModelScope.launch {
      AutoSignInEventSender(
          state = stateLiveData,
          action = action,
          processEffect = { actionLiveData.value = it },
          envoyPreferences = envoyPreferences)
          .invoke()
    }
  }
}
