/*
 * Holds the delivery-area sheet's state in dataLiveData and hands loading and state collection to
 * deliverysheet functions, which receive this view model. init starts the collector in
 * viewModelScope. Each load call launches its own coroutine, so repeated calls run side by side.
 * showError switches the current state to ERROR, and all this work is cancelled when the view
 * model is cleared.
 */
package com.mireno.app.ui.screens.maps.dialog.delivery

import analytics.LoadTimeTracker as AnalyticsTimingTracker
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delivery.dialog.DeliveryAreaSheetIntent
import app.delivery.dialog.DeliveryAreaSheetState
import app.delivery.dialog.DeliveryType
import deliverysheet.collectDeliverySheetState
import deliverysheet.loadDeliveryArea
import app.card.StateError as CallError
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository as NetworkRepository
import app.accounts.result.UserManager
import app.core4.requireValue

class DeliveryAreaSheetViewModel(
    val analytics: AnalyticsTracker,
    val networkRepository: NetworkRepository,
    val userManager: UserManager
) : ViewModel() {

    /**
     * Starts as BASE with no error, empty lists and an empty string, so requireValue in showError
     * always finds a value.
     */
    val dataLiveData: MutableLiveData<DeliveryAreaSheetState> by lazy { MutableLiveData(DeliveryAreaSheetState(DeliveryType.BASE, null, null, emptyList(), emptyList(), "")) }

    val statusLiveData by lazy { MutableLiveData<Any>() }

    init {
        viewModelScope.launch { collectDeliverySheetState(this@DeliveryAreaSheetViewModel) }
    }

    fun showError(callError: CallError) {
        val dataLiveData = dataLiveData
        // Only the type and error change; every other field of the current state is kept.
        dataLiveData.value = dataLiveData.requireValue().copy(DeliveryType.ERROR, callError)
        // Drops the pending load-time timer for this sheet once loading has failed.
        AnalyticsTimingTracker.timers.remove("Load Time - Map Screen Delivery Bottom Sheet")
    }

    fun load(intent: DeliveryAreaSheetIntent) {
        viewModelScope.launch { loadDeliveryArea(this@DeliveryAreaSheetViewModel, intent) }
    }
}
