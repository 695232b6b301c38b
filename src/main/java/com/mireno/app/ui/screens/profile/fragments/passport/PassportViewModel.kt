/*
 * Keeps the passport screen's stamp state in one PassportState LiveData. On creation it reports
 * the "stamps" screen and starts loading stamps in viewModelScope. Each user intent is then
 * processed in its own coroutine there. Errors are folded into that state as a copy with its type
 * switched to ERROR, so observers always see a single state object.
 */
package com.mireno.app.ui.screens.profile.fragments.passport

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.graphql.Entry3
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import app.account.RoomMeetingsState as FeatureConfigManager
import app.card.Stamp
import app.card.StateError
import passport.PassportIntent
import app.passport.ui.PassportState
import app.passport.ui.Priority
import api.repository.EnvoyApiRepository as NetworkRepository
import app.analytics2.AnalyticsTracker as ScreenTracker
import app.accounts.result.UserManager
import app.core4.LiveDataUtils
import kotlin.random.Random

@HiltViewModel
class PassportViewModel @Inject constructor(
  val networkRepository: NetworkRepository,
  val analytics: AnalyticsTracker,
  val userManager: UserManager,
  val featureConfigManager: FeatureConfigManager
) :
  ViewModel() {

  // Reuses the rotation of a known stamp, otherwise tilts it randomly by up to 15 degrees either way.
  fun findRotation(list: List<Stamp>, stamp: Entry3): Float {
    // Scans the known stamps in order and takes the rotation of the first one whose id matches, so
    // a stamp already in the list keeps its tilt.
    for (s in list) {
      if (s.id == stamp.id) {
        return s.rotation
      }
    }
    // nextFloat lies in [0, 1), so the result lies in [-15, 15); for example 0.9 gives 27 - 15 =
    // 12 degrees, and an empty list always ends here.
    return Random.nextFloat() * 30 - 15
  }

  val state: MutableLiveData<PassportState> by lazy { MutableLiveData(PassportState()) }
  private val events: MutableLiveData<Any> by lazy { MutableLiveData() }
  val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

  init {
    viewModelScope.launch { loadStamps() }
    (analytics as ScreenTracker).setCurrentScreen("stamps")
  }

  /**
   * postValue lets this run from any thread, and the copy keeps every other field of the current
   * state.
   */
  fun showError(stateError: StateError) {
    this.state.postValue(
      LiveDataUtils.requireValue(this.state)
        .copy(type = Priority.ERROR, error = stateError)
    )
  }

  fun handleIntent(intent: PassportIntent) {
    viewModelScope.launch { processIntent(intent) }
  }

}
