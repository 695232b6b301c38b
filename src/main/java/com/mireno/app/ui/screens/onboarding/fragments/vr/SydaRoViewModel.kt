/*
 * Holds the state of the virtual-assistant setup step and turns intents into state changes that
 * SydaRoFragment observes. Intents go through dispatch into the effects flow, where one collector
 * started in init handles them in turn. Only PermissionRequestResultIntent changes anything. A
 * refused permission sends the state to CONFIRM_REQUIRED_PERMISSIONS, while a full grant runs
 * completeSetup, which moves it to PROFILE_PHOTO_PROMPT.
 */
package com.mireno.app.ui.screens.onboarding.fragments.vr

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PhoneAccountRegistrar
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.onboarding2.Destination
import app.preferences.AppPreferences
import app.ui.vr.PassKind
import app.ui.vr.PermissionRequestResultIntent
import app.ui.vr.VirtualAssistantSetupIntent
import app.ui.vr.SydaRoState

@HiltViewModel
class SydaRoViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val incomingCallManager: PhoneAccountRegistrar,
    private val preferences: AppPreferences
) : ViewModel() {

    val state: MutableLiveData<SydaRoState> by lazy {
        MutableLiveData(SydaRoState(type = PassKind.BASE, currentDestination = null))
    }

    internal val effects by lazy {
        // The flow has no replay and no buffer, so each emit waits until the collector started in
        // init takes the intent.
        MutableSharedFlow<VirtualAssistantSetupIntent>()
    }

    init {
        // Subscribe to new intents
        viewModelScope.launch {
            effects.collect { intent ->
                if (intent is PermissionRequestResultIntent) {
                    // Keeps the names of refused permissions. For example, {A=true, B=false} gives
                    // [B], which routes back to the permission step. An all-true map gives an
                    // empty array and completes setup, and that is the only kind of map the
                    // fragment sends.
                    val permissionsToRequest =
                        intent.permissionsMap.filter { !it.value }.map { it.key }.toTypedArray()
                    if (permissionsToRequest.any()) {
                        state.value = state.value?.copy(
                            type = PassKind.VR_PERMISSIONS,
                            currentDestination = Destination.CONFIRM_REQUIRED_PERMISSIONS
                        )
                    } else {
                        completeSetup()
                    }
                }
            }
        }
    }

    /**
     * Marks the assistant as seen and registers the account before the state moves to
     * FINISHED_SETUP, on to the profile-photo prompt.
     */
    fun completeSetup() {
        preferences.hasSeenVirtualAssistant = true
        incomingCallManager.registerAccount()

        // Setting the destination last means the fragment dispatches ProfilePhotoPromptEvent only
        // after the preference is written and the account is registered.
        state.value = state.requireValue().copy(type = PassKind.FINISHED_SETUP, currentDestination = Destination.PROFILE_PHOTO_PROMPT)
    }

    fun saveState(outState: Bundle) {
        val key = "instance.state.${SydaRoViewModel::class.simpleName}"
        val current = state.requireValue()
        // Type and destination are reset before saving, so a restored state cannot replay a
        // navigation. The key is "instance.state.SydaRoViewModel".
        outState.putParcelableIfSmall(key, current.copy(type = PassKind.BASE, currentDestination = null))
    }

    fun dispatch(intent: VirtualAssistantSetupIntent) {
        // Emitting inside a launched coroutine lets callers on the main thread dispatch without
        // suspending.
        viewModelScope.launch {
            effects.emit(intent)
        }
    }

}
