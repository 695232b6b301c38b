/*
 * Holds the state for the stamp details screen and reports the screen name to analytics when
 * created. States emitted into stampFlowState are copied onto stampLiveData, which the activity
 * also writes to and observes directly.
 */
package com.mireno.app.ui.screens.profile.activities.stamp

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.stamp.StampState

@HiltViewModel
internal class StampViewModel @Inject constructor(
        private val analytics: @JvmSuppressWildcards AnalyticsTracker
) : ViewModel() {
    private val stampMutableLiveData by lazy { MutableLiveData(StampState()) }

    val stampLiveData: MutableLiveData<StampState>
        get() = stampMutableLiveData

    /**
     * Has no replay, so only states emitted while the collector launched in init is active reach
     * stampLiveData.
     */
    private val stampMutableFlowState by lazy { MutableSharedFlow<StampState>() }

    val stampFlowState: MutableSharedFlow<StampState>
        get() = stampMutableFlowState

    init {
        analytics.setCurrentScreen(CURRENT_SCREEN)
        viewModelScope.launch {
            stampFlowState.collect { stampLiveData.value = it }
        }
    }

    companion object {
        // Analytics
        private const val CURRENT_SCREEN = "stamp_details"
    }
}
