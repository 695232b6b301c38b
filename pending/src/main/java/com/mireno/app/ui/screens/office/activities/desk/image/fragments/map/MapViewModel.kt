/*
 * Backs the floor map screen: its state lives in lazily created LiveData of MapViewState, and user
 * actions go onto an unbounded channel. init passes that channel, the current state and the
 * LiveData to loadInitialState inside viewModelScope. The query methods read the latest state
 * value to answer questions about the user's reservation, location and date. Errors are merged
 * into that state as a copy. buildResultIntent packs the reservation, a free-up flag and the date
 * under the floor image activity's extra keys.
 */
package com.mireno.app.ui.screens.office.activities.desk.image.fragments.map

import app.schema.EnvoyAccountConfig
import app.accounts.result.UserManager
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.Reservation
import com.mireno.app.ui.screens.office.activities.desk.image.FloorImageActivity
import app.core.FeatureFlag
import handlers.IntentHandler
import app.core4.requireValue
import app.core.FeatureFlagProvider
import app.core4.isToday
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.launch
import app.map.MapAction
import mapstate.MapViewState
import api.repository.EnvoyApiRepository as NetworkRepository

class MapViewModel(
    private val envoyAccountConfig: EnvoyAccountConfig,
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager,
    private val featureFlagProvider: FeatureFlagProvider,
) : ViewModel(), IntentHandler {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    private val stateLiveData = lazy { MutableLiveData(MapViewState()) }
    val stateLiveDataValue: MutableLiveData<MapViewState>
        get() {
            return stateLiveData.value
        }

    /**
     * With unlimited capacity, send never suspends, so actions sent before they are read are
     * buffered rather than dropped.
     */
    private val intentFlow by lazy { Channel<MapAction>(UNLIMITED) }

    init {
        viewModelScope.launch {
            loadInitialState(stateLiveDataValue.requireValue(), intentFlow, stateLiveDataValue)
        }
    }

    /**
     * The checks run in order and the first that fails decides; with the mobile check-in flag off,
     * the answer is false before the account, reservation or date is looked at.
     */
    fun canMobileCheckIn(): Boolean {
        return when {
            !featureFlagProvider.isEnabled(FeatureFlag.MOBILE_CHECK_IN) -> false
            !envoyAccountConfig.isConfigured() || envoyAccountConfig.getAccount() == null -> false
            getUserReservation()?.id.isNullOrBlank() -> false
            !isToday(stateLiveDataValue.requireValue().date) -> false
            else -> true
        }
    }

    /**
     * Copying the current state keeps its other fields, and postValue lets this be called off the
     * main thread.
     */
    override fun onError(@StringRes errorStringRes: Int?, action: ((View) -> Unit)?) {
        stateLiveDataValue.postValue(
            stateLiveDataValue.requireValue().copy(
                state = MapStatus.ERROR,
                errorRes = errorStringRes,
                retryAction = action
            )
        )
    }

    fun sendIntent(action: MapAction) {
        viewModelScope.launch {
            intentFlow.send(action)
        }
    }

    fun getUserReservation(): Reservation? {
        val state = stateLiveDataValue.requireValue()
        val userReservation = state.userReservation
        return userReservation
    }

    /**
     * Falls back from the reservation's location to the schedule date's location, then to the
     * user's default; with no reservation and no schedule date the default is returned, and if
     * that is null too, checkNotNull throws IllegalStateException.
     */
    fun getLocationId(): String {
        val state = stateLiveDataValue.requireValue()
        val userLocationId = getUserReservation()?.locationId
        if (userLocationId != null) {
            return userLocationId
        }

        val scheduleLocationId = state.scheduleDate?.locationId
        if (scheduleLocationId != null) {
            return scheduleLocationId
        }

        val defaultLocationId = userManager.getDefaultLocationId()
        checkNotNull(defaultLocationId) { "No location ID was available when fetching desks." }
        return defaultLocationId
    }

    fun requireUserReservation(): Reservation {
        val state = stateLiveDataValue.requireValue()
        val userReservation = state.userReservation
        checkNotNull(userReservation) { "Missing userReservation" }
        return userReservation
    }

    fun canScheduleEmployees(): Boolean {
        val currentUser = userManager.getCurrentUser()
        // A missing current user counts as not an admin, so the feature flag alone decides.
        val isAdmin = currentUser?.isAdmin ?: false
        return if (isAdmin) {
            true
        } else {
            featureFlagProvider.isEnabled(FeatureFlag.EMPLOYEE_SCHEDULING)
        }
    }

    fun hasCheckInTime(): Boolean {
        return getUserReservation()?.checkInTime != null
    }

    fun buildResultIntent(freeUp: Boolean): Intent {
        return Intent().apply {
            putExtra(FloorImageActivity.EXTRA_RESERVATION, getUserReservation())
            putExtra(FloorImageActivity.EXTRA_FREE_UP, freeUp)
            putExtra(FloorImageActivity.EXTRA_DATE, stateLiveDataValue.requireValue().date.time)
        }
    }
}
