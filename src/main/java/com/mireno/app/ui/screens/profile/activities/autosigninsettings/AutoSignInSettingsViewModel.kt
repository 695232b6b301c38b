/*
 * Holds the auto sign-in settings state in a LiveData and handles intents through an unlimited
 * channel. dispatch enqueues each intent, and the single loop started in init takes them in order
 * and passes each to process. postError replaces the state with an ERROR copy. onError also writes
 * a failed employee-registration entry and then posts a fixed error.
 */
package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.AutoCheckInFailure
import app.card.AutoCheckInStatus
import app.card.AutoCheckInType
import app.card.StateError
import app.autosignin.tasks.AutoSignInSettingsIntent
import app.autosignin.tasks.AutoSignInSettingsState
import autosignin.VisitorStateType
import com.mireno.app.R
import com.mireno.app.ui.models.AutoCheckInEnablement
import app.geofence.GeofenceManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core.LocationTracker
import app.account.LocationManager2 as OfficeLocationManager
import api.repository.EnvoyApiRepository
import app.preferences.AppPreferences
import timber.log.Timber
import app.accounts.result.UserManager
import app.core4.LiveDataUtils

class AutoSignInSettingsViewModel(
    val context: Context,
    private val analytics: AnalyticsTracker,
    private val envoyLocationManager: LocationTracker,
    private val geofenceManager: GeofenceManager,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: OfficeLocationManager,
    val preferences: AppPreferences,
    val userManager: UserManager
) : ViewModel() {

    private val stateData: Lazy<MutableLiveData<AutoSignInSettingsState>> =
        lazy { MutableLiveData(AutoSignInSettingsState()) }
    /**
     * With UNLIMITED capacity, send never suspends. Because viewModelScope runs on
     * Dispatchers.Main.immediate, a dispatch from the main thread enqueues at once, so intents
     * keep their call order.
     */
    val eventData: Lazy<Channel<AutoSignInSettingsIntent>> = lazy { Channel(Channel.UNLIMITED) }

    init {
        // Created but never read
        lazy { this }

        // This is the channel's only consumer in this class. It logs and handles each intent until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            for (action in eventData.value) {
                Timber.d("Dispatched %s", action)
                process(action)
            }
        }
    }

    fun getStateData() = stateData.value

    // Intent handler
    fun dispatch(action: AutoSignInSettingsIntent) {
        viewModelScope.launch {
            eventData.value.send(action)
        }
    }

    fun postError(error: StateError?) {
        val data = getStateData()
        // Other fields are kept, and a null error still sets type ERROR. Because this assigns
        // value, callers must be on the main thread.
        data.value = LiveDataUtils.requireValue(data).copy(
            type = VisitorStateType.ERROR,
            error = error
        )
    }

    companion object {
        fun onError(viewModel: AutoSignInSettingsViewModel, reason: String) {
            // The entry is written into the current state's map before postError builds its copy.
            // The reason string is only logged, never shown.
            val state = LiveDataUtils.requireValue(viewModel.getStateData())
            (state.enablementMap as MutableMap)[AutoCheckInType.EMPLOYEE_REGISTRATION_COMPLETED] =
                createEnablement(AutoCheckInFailure.EMPLOYEE_REGISTRATION_LOAD_FAILURE)
            viewModel.postError(StateError(
                titleResId = R.string.settings_regions_no_offices_error_title,
                messageResId = R.string.settings_regions_no_offices_error_message,
                iconResId = R.drawable.icon_error
            ))
            Timber.e(reason)
        }

        fun toCheckResult(result: Boolean) = if (result) AutoCheckInStatus.PASS else AutoCheckInStatus.FAIL

        // Failures at positions 1-3 fail the check, position 15 is still loading, all others pass
        fun createEnablement(failure: AutoCheckInFailure) =
            AutoCheckInEnablement(AutoCheckInType.EMPLOYEE_REGISTRATION_COMPLETED, when (failure.ordinal) {
                // The result depends on the enum constant's ordinal, so reordering
                // AutoCheckInFailure changes it; for example, ordinal 0 and ordinals 4 to 14 pass.
                // Any result other than PASS hides the activity's Compose section.
                1, 2, 3 -> AutoCheckInStatus.FAIL
                15 -> AutoCheckInStatus.LOADING
                else -> AutoCheckInStatus.PASS
            }, failure)
    }
}
