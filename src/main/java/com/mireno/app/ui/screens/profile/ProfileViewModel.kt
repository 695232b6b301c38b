/*
 * Holds the profile screen's state as LiveData of ProfileState, seeded with a default value and
 * changed only through postValue, so updates may come from any thread and apply later on the main
 * thread. Its initializer starts two coroutines in viewModelScope, one re-posting the current
 * state on each user update and one running observeProfileState; both are cancelled when the view
 * model is cleared. Events from the fragment go through dispatchEvent to sendProfileIntent, while
 * showError and restoreState replace the state directly.
 */
package com.mireno.app.ui.screens.profile

import app.accounts.result.UserManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beacon.BeaconScanner as BluetoothLeManager
import kotlinx.coroutines.channels.Channel
import com.mireno.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.card.StateError
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiRepository
import app.preferences.AppPreferences
import app.profile.ProfileFactory
import app.profile.ProfileSection
import app.profile.ProfileState
import app.profile.ProfileType
import app.profile.observeProfileState
import app.profile.sendProfileIntent
import session.collectUserUpdates
import app.analytics2.AnalyticsTracker

@HiltViewModel
class ProfileViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val bleManager: BluetoothLeManager,
    val networkRepository: ApiRepository,
    val preferences: AppPreferences,
    val analytics: AnalyticsTracker,
    val userManager: UserManager
) : ViewModel() {

    /**
     * Starts with a default non-null ProfileState, so requireValue has a value before any post.
     */
    internal val uiStateLiveData by lazy {
        MutableLiveData<ProfileState>(
            ProfileState()
        )
    }
    val stateHolder by lazy { ProfileFactory.CHANNEL() as Channel<ProfileSection> }

    init {
        // Re-posts the current state unchanged, which still notifies observers so the screen
        // refreshes with the new user.
        val userCallback = { _: app.user.model.EnvoyUser -> uiStateLiveData.postValue(uiStateLiveData.requireValue()) }
        viewModelScope.launch { collectUserUpdates(userManager, userCallback) }
        analytics.setCurrentScreen("profile")
        viewModelScope.launch { observeProfileState(this@ProfileViewModel) }
    }

    fun showError(error: StateError) {
        // copy keeps every other field of the current state and changes only the type and error.
        uiStateLiveData.postValue(uiStateLiveData.requireValue().copy(type = ProfileType.ERROR, error = error))
    }

    fun showDefaultError() {
        showError(StateError(R.string.oops, R.string.error, R.drawable.ic_warning_triangle))
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A missing Bundle or a missing "instance.state" entry resets the screen to the default
        // state.
        uiStateLiveData.postValue(
            savedInstanceState?.getParcelable<ProfileState>("instance.state") ?: ProfileState()
        )
    }

    fun dispatchEvent(event: ProfileSection) {
        // Each event is sent in its own coroutine, so this returns at once without waiting for the
        // send.
        viewModelScope.launch { sendProfileIntent(this@ProfileViewModel, event) }
    }
}
