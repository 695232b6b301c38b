/*
 * Finds nearby bookable rooms and reserves them for the room component. Intents from sendIntent
 * pass through an unbounded channel, and the loop started in init handles them one at a time, in
 * arrival order. That loop starts or stops beacon scanning, refetches rooms or reserves one.
 * fetchAvailableRooms sends the current beacon inputs and location to the network repository,
 * filters and formats the result into RoomItems keyed by room key, and stores them in state. A
 * LOADING status acts as a guard, so a fetch or reservation is ignored while another is running.
 */
package com.mireno.app.ui.screens.office.components.room

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.mireno.app.R
import com.mireno.app.bluetooth.BleManager
import com.mireno.app.ui.models.ProximityLabel
import d1.Preferences
import repository.NetworkRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import handlers.IntentHandler
import n1.RoomItem
import timber.log.Timber
import app.card.Proximity
import app.core4.requireValue
import w2.RoomIntent
import app.room.RoomState
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker

class RoomComponentViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val bleManager: BleManager,
    private val userManager: UserManager,
    private val networkRepository: NetworkRepository,
    private val preferences: Preferences
) : ViewModel(), IntentHandler, BleManager.RoomListener {

    val state: MutableLiveData<RoomState> by lazy {
        MutableLiveData(RoomState())
    }

    /**
     * With UNLIMITED capacity, send does not wait for the consumer, so sendIntent's coroutine
     * finishes at once.
     */
    private val effects: Channel<RoomIntent> by lazy {
        Channel<RoomIntent>(Channel.UNLIMITED)
    }

    fun sendIntent(intent: RoomIntent) {
        viewModelScope.launch {
            effects.send(intent)
        }
    }

    /**
     * Uses postValue so it may be called from a background thread; the action is stored in the
     * state alongside the code.
     */
    override fun showError(errorCode: Int?, action: ((View) -> Unit)?) {
        state.postValue(
            state.requireValue().withError(errorCode, null, action)
        )
    }

    /**
     * Called by BleManager when the room changes; the key is not used, and rooms are refetched
     * without clearing the current list.
     */
    override fun onRoomChanged(roomKey: String) {
        fetchAvailableRooms(false)
    }

    private fun reserveRoom(room: RoomItem, index: Int) {
        // Skipped while a fetch or another reservation is loading, so a second tap cannot start a
        // parallel request.
        if (state.requireValue().status != RoomStatus.LOADING) {
            analytics.trackRoomReservation(room.key, userManager.locationId, userManager.userDetails.id)
            state.value = state.requireValue().withLoading()
            viewModelScope.launch {
                // A null location ID is passed as an empty string through orEmpty rather than
                // skipping the call.
                val result = networkRepository.reserveRoom(room.key, userManager.locationId.orEmpty())
                // viewModelScope resumes on the main dispatcher after the call, so value can be
                // set directly; the result is passed along with the tapped item's index.
                state.value = state.requireValue().withReservation(index, result)
            }
        }
    }

    fun fetchAvailableRooms(clear: Boolean) {
        // Returning here drops the request outright; it is not queued until the running load ends.
        if (state.requireValue().status == RoomStatus.LOADING) {
            return
        }
        state.value = state.requireValue().withLoading()
        if (clear) {
            // Empties, in place, the rooms collection of the state set just above, without
            // publishing another value.
            state.requireValue().rooms.clear()
        }
        viewModelScope.launch {
            // toList copies the beacon inputs at this moment, so later scan updates do not change
            // what is sent.
            val beaconInputs = bleManager.beaconInputMap.values.toList()
            // Without a location, the state gets an empty room map and the coroutine stops before
            // any network call.
            val locationId = userManager.locationId ?: run {
                state.value = state.requireValue().withRooms(mapOf())
                Timber.e("No location ID provided when attempting to fetch available rooms.")
                return@launch
            }
            when (val result = networkRepository.availableRooms(beaconInputs, locationId)) {
                is ApiResult.Success -> {
                    // Keeps only rooms free for at least 30 minutes and marked NEAR; a null
                    // availableMinutes becomes -1 and is dropped.
                    val rooms = result.data.availableRooms.map { it.fragments.roomDetails }
                        .filter { (it.availableMinutes ?: -1) >= 30 && it.proximity == Proximity.NEAR }
                        .map { room ->
                            val available = when {
                                room.availableMinutes == null -> ""
                                room.availableMinutes == 1 -> context.getString(R.string.available_one_minute)
                                room.availableMinutes < 60 -> context.getString(R.string.available_minutes, room.availableMinutes.toString())
                                room.availableMinutes == 60 -> context.getString(R.string.available_one_hour)
                                // Example: 45 gives the minutes string with 45; 150 gives the
                                // hours string with 2 because integer division truncates; 1440 or
                                // more gives the one-day string.
                                room.availableMinutes < 24 * 60 -> context.getString(R.string.available_hours, (room.availableMinutes / 60).toString())
                                else -> context.getString(R.string.available_one_day)
                            }
                            // Example: capacity 6 with amenities A and B gives the amenities
                            // string with 6 and "A, B", since joinToString separates items with a
                            // comma and space.
                            val seats =
                                if (room.amenities.isEmpty()) {
                                    context.getString(R.string.available_seats, room.capacity.toString())
                                } else {
                                    context.getString(
                                        R.string.available_seats_amenities,
                                        room.capacity.toString(), room.amenities.joinToString()
                                    )
                                }
                            RoomItem(
                                key = room.roomKey,
                                name = room.name,
                                description = room.description,
                                availableMinutes = room.availableMinutes,
                                availability = available,
                                seats = seats,
                                proximity = ProximityLabel.from(room.proximity)
                            )
                        }.associateBy {
                            // Keyed by room key; if two rooms share a key, the later one in the
                            // list wins.
                            it.key
                        }
                    state.value = state.requireValue().withRooms(rooms)
                }
                is ApiResult.NetworkError -> {
                    state.value = state.requireValue().withRooms(mapOf())
                    // The code is logged only when present; the empty room map is set either way.
                    result.code?.let {
                        Timber.e("Failed to display nearby rooms due to network error: $it")
                    }
                }
                is ApiResult.GenericError -> {
                    state.value = state.requireValue().withRooms(mapOf())
                    Timber.e("Failed to display nearby rooms due to server error: ${result.message}")
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // The for loop suspends until the next intent arrives, and each branch returns once
            // its synchronous part and any launch are done, before the next intent is read.
            for (intent in effects) {
                // LocationChanged clears the existing rooms before refetching, while
                // FetchAvailableRooms keeps them.
                when (intent) {
                    is RoomIntent.LocationChanged -> fetchAvailableRooms(true)
                    is RoomIntent.FetchAvailableRooms -> fetchAvailableRooms(false)
                    is RoomIntent.Lifecycle -> {
                        when (intent.lifecycleEvent) {
                            // Scanning starts with the current location ID and the Eddystone
                            // namespace stored in preferences; lifecycle events other than resume
                            // and pause are ignored.
                            Lifecycle.Event.ON_RESUME -> bleManager.startBeaconScan(userManager.locationId, preferences.getEddystoneNamespace())
                            Lifecycle.Event.ON_PAUSE -> bleManager.stopBeaconScan()
                            else -> Unit
                        }
                    }
                    is RoomIntent.RoomReserved -> reserveRoom(intent.room, intent.index)
                }
            }
        }
    }
}
