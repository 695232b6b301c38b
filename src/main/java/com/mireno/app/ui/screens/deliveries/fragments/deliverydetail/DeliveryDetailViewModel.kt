/*
 * Keeps the detail screen's state and runs dispatched actions one at a time through a rendezvous
 * channel, which the loop started in init drains into a ViewModelEventCollector built with this
 * view model and 7. setError and showDelivery use setValue, so they must run on the main thread,
 * and the new state is readable right after the call.
 */
package com.mireno.app.ui.screens.deliveries.fragments.deliverydetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.DeliveryItem
import app.delivery.detail.DeliveryDetailActionType
import app.delivery.detail.DeliveryDetailState
import app.delivery.detail.DeliveryDetailStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.ui.events.ViewModelEventCollector
import app.card.StateError
import api.repository.EnvoyApiRepository
import app.core4.requireValue

class DeliveryDetailViewModel(val networkRepository: EnvoyApiRepository) : ViewModel() {

    val state: MutableLiveData<DeliveryDetailState> by lazy { MutableLiveData<DeliveryDetailState>() }

    val actionChannel by lazy { Channel<DeliveryDetailActionType>() }

    init {
        // Processes dispatched actions one after another
        viewModelScope.launch {
            for (action in actionChannel) {
                ViewModelEventCollector(this@DeliveryDetailViewModel, 7).emit(action)
            }
        }
    }

    fun setError(error: StateError) {
        // The copy keeps the current delivery and isModified; only the status and error change.
        state.setValue(state.requireValue().copy(type = DeliveryDetailStatus.ERROR, error = error))
    }

    fun dispatchAction(action: DeliveryDetailActionType) {
        viewModelScope.launch {
            actionChannel.send(action)
        }
    }

    fun showDelivery(delivery: DeliveryItem, isModified: Boolean) {
        // isModified comes from the caller, so the flag restored by the fragment survives
        // recreation.
        state.setValue(state.requireValue().copy(
            type = DeliveryDetailStatus.DELIVERY_LOADED,
            delivery = delivery,
            isModified = isModified
        ))
    }

}
