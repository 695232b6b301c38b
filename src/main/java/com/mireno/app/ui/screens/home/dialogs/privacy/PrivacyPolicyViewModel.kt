package com.mireno.app.ui.screens.home.dialogs.privacy

import app.accounts.result.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository as NetworkRepository
import app.privacypolicy.EmployeeRefType
import app.privacypolicy.observePolicyState
import policies.PrivacyPolicyIntent
import app.privacypolicy.PrivacyPolicyState
import app.privacypolicy.sendIntent
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state of the privacy policy dialog.
 *
 * @property networkRepository The [NetworkRepository] that handles the network requests.
 * @property userManager The [UserManager] which tracks the user.
 */
class PrivacyPolicyViewModel(
    val networkRepository: NetworkRepository,
    val userManager: UserManager
) : ViewModel() {

    /**
     * Starts from a default PrivacyPolicyState, so requireValue() in postError always has a value.
     * flowState starts empty.
     */
    val liveState: MutableLiveData<PrivacyPolicyState> by lazy { MutableLiveData(PrivacyPolicyState(EmployeeRefType.BASE)) }
    val flowState: MutableLiveData<PrivacyPolicyState> by lazy { MutableLiveData<PrivacyPolicyState>() }

    /** Intents sent by [dispatchAction], in order, for the collector started in init. */
    val stateFlow = Channel<PrivacyPolicyIntent>(Channel.UNLIMITED)

    init {
        // Started once per ViewModel and cancelled with viewModelScope.
        viewModelScope.launch { observePolicyState() }
    }

    /**
     * Posts an error state.
     *
     * @param error The [StateError] with the specified error metadata.
     */
    fun postError(error: StateError) {
        // Sets value directly, so this must run on the main thread. All other fields of the
        // current state are kept.
        liveState.value = liveState.requireValue()
            .copy(type = EmployeeRefType.ERROR, error = error)
    }

    /**
     * Dispatches actions into the state flow.
     *
     * @param action The [PrivacyPolicyIntent] with the specific action supported by the dialog.
     */
    fun dispatchAction(action: PrivacyPolicyIntent) {
        // Each action gets its own coroutine, so several actions can be in flight at once.
        viewModelScope.launch { sendIntent(action) }
    }

    /** Same as [dispatchAction]; the dialog calls it by this name. */
    fun dispatch(action: PrivacyPolicyIntent) = dispatchAction(action)

    /** The state the dialog renders. */
    fun stateLiveData(): MutableLiveData<PrivacyPolicyState> = liveState
}
