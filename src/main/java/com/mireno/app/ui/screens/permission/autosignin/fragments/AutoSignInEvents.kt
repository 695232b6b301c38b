package com.mireno.app.ui.screens.permission.autosignin.fragments

import androidx.lifecycle.MutableLiveData
import app.core4.requireValue
import app.preferences.AppPreferences
import autosignin.AutoSignInAction
import autosignin.AutoSignInState
import autosignin.BackgroundPermissionResult

/** A one-off effect of the auto sign-in screen: leave it with the background location answer. */
data class AutoSignInEvent(val backgroundPermissionGranted: Boolean)

/**
 * Started once by [AutoSignInViewModel]: the screen's state needs no loading, so this only makes
 * sure it holds a value; the actions themselves go through [AutoSignInEventSender].
 */
class AutoSignInStateCollector(private val state: MutableLiveData<AutoSignInState>) {

    suspend operator fun invoke() {
        state.value = state.requireValue()
    }
}

/**
 * Handles one action: the background location answer turns automatic sign-in on or off (it
 * needs that permission) and ends the screen through [processEffect].
 */
class AutoSignInEventSender(
    private val state: MutableLiveData<AutoSignInState>,
    private val action: AutoSignInAction,
    private val processEffect: (AutoSignInEvent) -> Unit,
    private val envoyPreferences: AppPreferences,
) {

    suspend operator fun invoke() {
        when (action) {
            is BackgroundPermissionResult -> {
                val enabled = action.granted && envoyPreferences.autoSignInEnabled
                state.value = state.requireValue().copy(automaticSignInEnabled = enabled)
                processEffect(AutoSignInEvent(action.granted))
            }
        }
    }
}
