/*
 * Holds the edit screen's state and runs dispatched actions one at a time. dispatchAction sends
 * each action from its own coroutine, and the loop started in init receives them and emits each
 * through a ViewModelEventCollector built with this view model and 3.
 */
package com.mireno.app.ui.screens.deliveries.activities.editdelivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.DeliveryItem
import app.ui.editdelivery.DeliveryLoadState
import app.ui.editdelivery.EditDeliveryAction
import app.ui.editdelivery.EditDeliveryState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.ui.events.ViewModelEventCollector
import app.account.LocationManager2
import app.card.StateError
import api.repository.EnvoyApiRepository
import app.analytics2.AnalyticsTracker
import app.core4.requireValue

class EditDeliveryViewModel(
    analytics: AnalyticsTracker,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: LocationManager2
) : ViewModel() {

    val state: MutableLiveData<EditDeliveryState> by lazy { MutableLiveData<EditDeliveryState>() }

    /**
     * Default capacity makes this a rendezvous channel: each send suspends until the loop in init
     * takes the action.
     */
    private val actionChannel by lazy { Channel<EditDeliveryAction>() }

    init {
        // Processes dispatched actions one after another
        viewModelScope.launch {
            for (action in actionChannel) {
                ViewModelEventCollector(this@EditDeliveryViewModel, 3).emit(action)
            }
        }
        analytics.setCurrentScreen("deliveries_edit")
    }

    fun setError(error: StateError) {
        // postValue applies the copy later on the main thread, so a read right after this call may
        // still see the old state.
        state.postValue(state.requireValue().copy(type = DeliveryLoadState.ERROR, error = error))
    }

    fun dispatchAction(action: EditDeliveryAction) {
        viewModelScope.launch {
            actionChannel.send(action)
        }
    }

    fun showDelivery(delivery: DeliveryItem?) {
        // A null delivery leaves state unchanged; a delivery with no recipientEmployeeId loads
        // with canSave false.
        if (delivery != null) {
            state.postValue(
                state.requireValue().copy(
                    type = DeliveryLoadState.DELIVERY_LOADED,
                    delivery = delivery,
                    canSave = delivery.recipientEmployeeId != null
                )
            )
        }
    }

}
