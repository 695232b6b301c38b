/*
 * Holds the deliveries screen state as LiveData and runs each dispatched EnvoyMessage by calling
 * its reduce with this ViewModel, on a coroutine in viewModelScope. stateCollector is started on
 * the state when the ViewModel is created.
 */
package com.mireno.app.ui.screens.deliveries

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeliveriesViewModel @Inject constructor(
    val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState
) : ViewModel() {
    val state by lazy { MutableLiveData<DeliveriesState>() }
    val event by lazy { MutableLiveData<DeliveriesState>() }

    fun dispatch(action: EnvoyMessage) {
        // Each dispatch gets its own coroutine, so a reduce that suspends does not block later
        // dispatches.
        viewModelScope.launch {
            action.reduce(this@DeliveriesViewModel)
        }
    }

    init {
        viewModelScope.launch {
            stateCollector(state)
        }
    }

    /**
     * Set by the activity in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailViewModel: DeliveryDetailViewModel
    lateinit var listViewModel: DeliveriesListViewModel
}
