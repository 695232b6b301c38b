/*
 * Keeps the delivery-recipient dialog's state in a LiveData and feeds actions to it through
 * coroutines in viewModelScope. init launches StateCollector for this ViewModel, and
 * selectRecipient launches a StateEventSender with each chosen action.
 */
package com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.data.core.models.DeliveryRecipient
import app.delivery.recipient.StateCollector
import app.delivery.recipient.StateEventSender
import app.delivery.recipient.liveDataInstance
import app.delivery.recipient.channelInstance
import app.delivery.recipient.DeliveryRecipientAction
import app.delivery.recipient.DeliveryRecipientState
import kotlinx.coroutines.launch

class DeliveryRecipientViewModel : ViewModel() {

    /**
     * Both values are created on first access, whether by the collector, the sender or a caller of
     * liveState.
     */
    val recipientState by lazy { liveDataInstance() }
    val recipientData by lazy { channelInstance() }

    init {
        viewModelScope.launch {
            StateCollector(this@DeliveryRecipientViewModel).invoke()
        }
    }

    fun selectRecipient(recipient: DeliveryRecipientAction) {
        viewModelScope.launch {
            StateEventSender(this@DeliveryRecipientViewModel, recipient).invoke()
        }
    }

    /**
     * Returns the same object as recipientState, typed as MutableLiveData so callers can observe
     * or set it.
     */
    val liveState: MutableLiveData<DeliveryRecipientState>
        get() = recipientState
}
