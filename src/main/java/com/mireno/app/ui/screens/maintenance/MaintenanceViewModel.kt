/*
 * Holds maintenance screen state in a lazily created LiveData and hands actions to top-level
 * functions, starting a state collector when created.
 */
package com.mireno.app.ui.screens.maintenance

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import maintenance.MaintenanceAction
import app.maintenance.MaintenanceState
import app.maintenance.ViewModelFactories
import app.accounts.result.UserManager

class MaintenanceViewModel(val context: Context, val analyticsManager: AnalyticsTracker, val userManager: UserManager) : ViewModel() {
    val stateFlow = lazy(ViewModelFactories.stateLiveDataFactory)
    val eventFlow = lazy(ViewModelFactories.sharedFlowFactory)
    init {
        // Runs until viewModelScope is cancelled.
        viewModelScope.launch { collectMaintenanceState(this@MaintenanceViewModel) }
    }
    fun getState(): MutableLiveData<MaintenanceState> {
        return stateFlow.value as MutableLiveData<MaintenanceState>
    }
    fun dispatch(action: MaintenanceAction) {
        // Each action runs in its own coroutine, so dispatch returns at once.
        viewModelScope.launch { dispatchMaintenanceAction(this@MaintenanceViewModel, action) }
    }
}
