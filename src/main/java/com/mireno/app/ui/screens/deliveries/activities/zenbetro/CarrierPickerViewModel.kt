/*
 * Loads carriers from the network repository each time the carrier picker sends arguments through
 * the channel. It merges the carriers and the selected id into the LiveData state. Loading runs on
 * the IO dispatcher while the loop stays in viewModelScope, so argument sets are handled one at a
 * time, in the order they arrive. The screen name is reported to analytics when the view model is
 * created, and showError switches the state to error mode.
 */
package com.mireno.app.ui.screens.deliveries.activities.zenbetro

import kotlinx.coroutines.Dispatchers
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zenbetro.CarrierPickerArgs
import zenbetro.CarrierPickerMode
import app.zenbetro.ZenbeTroState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.repository.EnvoyApiRepository as NetworkRepository
import app.zenbetro.getCarriers

@HiltViewModel
class CarrierPickerViewModel @Inject constructor(
    private val networkRepository: NetworkRepository,
    analytics: AnalyticsTracker,
) : ViewModel() {
    private val stateHolder = lazy { MutableLiveData<ZenbeTroState>() }
    val filterHolder = lazy { Channel<CarrierPickerArgs>() }

    private val dispatcher = Dispatchers.IO

    val state: MutableLiveData<ZenbeTroState> get() = stateHolder.value

    init {
        // Loads the carriers for every set of arguments sent by the activity
        viewModelScope.launch {
            for (args in filterHolder.value) {
                // The loop waits for this request to finish before it reads the next arguments.
                val carriers = withContext(dispatcher) { networkRepository.getCarriers() }
                // The carrier list is replaced as a whole; mode and error keep their current
                // values.
                state.postValue(state.requireValue().copy(items = carriers, selectedId = args.selectedId))
            }
        }
        analytics.setCurrentScreen("delivery_carrier")
    }

    /**
     * Only mode and error change, so the items and selection stay. A null error is accepted.
     */
    fun showError(error: StateError?) {
        state.postValue(state.requireValue().copy(type = CarrierPickerMode.ERROR, error = error))
    }
}
