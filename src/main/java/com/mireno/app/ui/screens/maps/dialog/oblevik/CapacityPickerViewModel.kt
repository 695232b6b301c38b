package com.mireno.app.ui.screens.maps.dialog.oblevik

import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oblevik.BundleData
import app.oblevik.CapacitySelectedIntent
import app.oblevik.DismissIntent
import app.oblevik.InitArgumentsIntent
import app.oblevik.ObleVikState
import app.oblevik.PolicyFlag
import app.oblevik.PolicyType
import app.oblevik.ResetIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.accounts.result.UserManager

@StabilityInferred(parameters = 0)
class CapacityPickerViewModel(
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
            // Publishes the state each queued action leads to
            for (action in errors) {
                // Direct setValue works because viewModelScope runs on the main thread.
                capacity.value = reduce(action)
            }
        }
    }

    /**
     * The picker's state after [action]: InitArgumentsIntent seeds the picked sizes, CapacitySelectedIntent picks
     * or unpicks one, ResetIntent clears them and DismissIntent applies them (both end the picker as APPLIED,
     * which its fragment hands to the map's filter); a state (a restored one) stands as it is.
     */
    private fun reduce(action: BundleData): ObleVikState {
        val state = capacity.value as? ObleVikState ?: ObleVikState()
        return when (action) {
            is InitArgumentsIntent -> state.copy(type = PolicyType.BASE, activeCapacityList = action.capacityList.filterIsInstance<PolicyFlag>())
            is CapacitySelectedIntent -> state.copy(
                type = PolicyType.BASE,
                selectedCapacity = action.capacityType,
                activeCapacityList = state.activeCapacityList.let {
                    if (action.capacityType in it) it - action.capacityType else it + action.capacityType
                }
            )
            is ResetIntent -> state.copy(type = PolicyType.APPLIED, activeCapacityList = emptyList(), selectedCapacity = null)
            is DismissIntent -> state.copy(type = PolicyType.APPLIED)
            else -> action as ObleVikState
        }
    }

    fun onAction(action: BundleData) {
        viewModelScope.launch {
            errors.send(action)
        }
    }
}
