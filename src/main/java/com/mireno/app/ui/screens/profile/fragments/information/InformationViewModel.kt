/*
 * Holds the profile information screen's state in a LiveData and works out which dialog the screen
 * should offer, using the current user and the feature configuration. Errors are written into that
 * state as an ERROR copy that carries a StateError. onEvent queues events on an unlimited channel,
 * while dispatch handles them at once. The init block posts the current state once, and posts it
 * again whenever the observed current user changes, so observers re-read the getters that depend
 * on the user.
 */
package com.mireno.app.ui.screens.profile.fragments.information

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.account.RoomMeetingsState
import api.repository.EnvoyApiRepository
import app.profile.information.InformationEvent
import app.profile.information.handleEvent
import app.profile.information.InformationState
import app.profile.information.InformationStateType
import app.card.StateError
import app.accounts.result.UserManager
import app.user.model.visitorProfileId
import session.observeCurrentUser

class InformationViewModel(
        internal val context: Context,
        internal val analytics: AnalyticsTracker,
        internal val featureConfig: RoomMeetingsState,
        internal val networkRepository: EnvoyApiRepository,
        internal val userManager: UserManager
) : ViewModel() {

    val uiState: MutableLiveData<InformationState> by lazy { MutableLiveData(InformationState()) }
    val events: Channel<InformationEvent> by lazy { Channel(Channel.UNLIMITED) }

    val canEditProfile: Boolean?
        get() {
      // True only when the virtual front desk is on, the user has an employee id and the user has
      // no visitor profile id. Every other case yields null, never false, so callers compare the
      // result with true.
      val frontdeskEnabled = featureConfig.state.virtualFrontDesk.enabled && userManager.currentUser?.employeeId != null
      return if (frontdeskEnabled && userManager.currentUser?.visitorProfileId == null) true else null
    }

    init {
        analytics.setCurrentScreen("profile_edit")
        // Re-emits the current state so observers pick up the changed user.
        userManager.observeCurrentUser(viewModelScope) { uiState.postValue(uiState.requireValue()) }
        viewModelScope.launch { uiState.postValue(uiState.requireValue()) }
    }

    val isSessionActive: Boolean
        get() {
      val currentUser = userManager.currentUser
      return currentUser != null && !currentUser.hasNoCompany
    }

    val isAccountReady: Boolean
        get() = featureConfig.state.nearVisitRegistration
                ||userManager.currentUser!=null && userManager.currentUser!!.hasNoCompany

    fun postError(stateError: StateError) {
        // Uses value rather than postValue, so this must run on the main thread.
        uiState.value = uiState.requireValue().copy(type = InformationStateType.ERROR, error = stateError)
    }

    /** Shows [stateError] as this screen's error. */
    fun showError(stateError: StateError) = postError(stateError)

    fun showDefaultError() = postError(StateError(R.string.load_rooms_continuation_error_2, R.string.information_view_model_error, R.drawable.location_picker_callback_start_icon_drawable))

    fun onEvent(event: InformationEvent) {
        viewModelScope.launch { events.send(event) }
    }

    /** Handles one event of the information screen at once, on the main thread. */
    fun dispatch(event: InformationEvent) = handleEvent(event)

    val isContactVerified: Boolean?
        get() {
        // Returns true when the phone number is missing or blank and false when one is present. It
        // returns null unless search is on and either touchless sign-in is on or the user has no
        // company.
        if (featureConfig.isSearchEnabled && (featureConfig.state.touchlessSignIn
                        || userManager.currentUser != null && userManager.currentUser!!.hasNoCompany)) {
            return userManager.currentUser?.phoneNumber.isNullOrBlank()
        }
        return null
    }

    fun buildDialogContent(): Pair<String, String>? {
        // The contact check comes first: when both getters are true, only the verify-contact texts
        // are returned.
        return if (isContactVerified == true) {
            context.getString(R.string.visitor_call_verify_contact_header) to context.getString(R.string.visitor_call_verify_contact_message)
        } else if(canEditProfile == true){
            return context.getString(R.string.become_a_visitor_header) to context.getString(R.string.become_a_visitor_message)
        }
        else null
    }
}
