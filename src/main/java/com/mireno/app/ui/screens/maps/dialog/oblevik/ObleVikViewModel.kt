package com.mireno.app.ui.screens.maps.dialog.oblevik

import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oblevik.BundleData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.accounts.result.UserManager

@StabilityInferred(parameters = 0)
class ObleVikViewModel(
    val analytics: AnalyticsTracker,
    val userManager: UserManager
) : ViewModel() {
    val capacity by lazy { MutableLiveData<BundleData>() }
    /**
     * Carries every action passed to onAction, not only errors. It is unbuffered, so each send
     * waits for the init loop.
     */
    val errors by lazy { Channel<BundleData>() }

    init {
        viewModelScope.launch {
            // Publishes each queued action to the capacity state
            for (action in errors) {
                // Direct setValue works because viewModelScope runs on the main thread.
                capacity.value = action
            }
        }
    }

    fun onAction(action: BundleData) {
        viewModelScope.launch {
            errors.send(action)
        }
    }
}
