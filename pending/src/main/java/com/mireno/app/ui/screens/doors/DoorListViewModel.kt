/*
 * Drives the door list screen by funnelling every event into one unlimited Channel of
 * DoorListIntent, both the activity's lifecycle calls and BleManager's beacon callbacks. A single
 * coroutine started in init drains that channel through collectState. The result is exposed as the
 * state LiveData, which starts as a default DoorListState, while showError writes an error card
 * directly.
 */
package com.mireno.app.ui.screens.doors

import android.content.Context
import android.view.View
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.bluetooth.BleManager
import doorlist.DoorListIntent
import doorlist.DoorListState
import doorlist.collectState
import app.core4.requireValue
import handlers.IntentHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import location.LocationManager
import model.CachedBeacon
import api.repository.EnvoyApiRepository as NetworkRepository
import app.accounts.result.UserManager

internal class DoorListViewModel @ViewModelInject constructor(
    private val context: Context?,
    private val bleManager: BleManager,
    private val locationManager: LocationManager,
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager
) : ViewModel(), IntentHandler {

    val state by lazy { MutableLiveData(DoorListState()) }

    /**
     * UNLIMITED capacity means send never suspends, so the coroutines launched by sendIntent
     * finish at once and no intent waits for room.
     */
    private val intentFlow by lazy { Channel<DoorListIntent>(Channel.UNLIMITED) }

    private var bleCallback = object : BleManager.BeaconCallback {
        override fun onBeaconsUpdated(cachedBeacons: List<CachedBeacon>) {
            sendIntent(DoorListIntent.BeaconsUpdated(cachedBeacons))
        }

        override fun onBeaconError(error: String) {
            sendIntent(DoorListIntent.Error(error))
        }
    }

    /**
     * The collector runs in viewModelScope, so it stops when the view model is cleared. Assigning
     * the listener here routes beacon updates and errors into the same channel.
     */
    init {
        viewModelScope.launch { intentFlow.collectState(this@DoorListViewModel) }
        bleManager.beaconListener = bleCallback
    }

    override fun showError(messageId: Int?, action: ((View) -> Unit)?) {
        // LiveData.setValue must run on the main thread, which is why the Main dispatcher is used
        // when showError is called from elsewhere.
        viewModelScope.launch(Dispatchers.Main) {
            state.value = state.requireValue().copy(card = Card.ERROR, error = messageId, errorAction = action)
        }
    }

    /**
     * Sends an intent object to the channel to be processed by its respective handler.
     *
     * @param intent The intent to be sent.
     */
    fun sendIntent(intent: DoorListIntent) {
        viewModelScope.launch { intentFlow.send(intent) }
    }

}
