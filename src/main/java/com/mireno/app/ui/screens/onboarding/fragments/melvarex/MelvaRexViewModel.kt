/*
 * Backs the primary-location confirmation screen. A single collector started in init takes each
 * action from handleAction and updates one MelvaRexState held in LiveData. The initial intent
 * loads the stored primary location from the network, the first action confirms it on the server,
 * and the second sends the user to the location picker. Errors reach the state through showError
 * and showPrimaryLocationError, and the fragment reads the state's destination to move on.
 */
package com.mireno.app.ui.screens.onboarding.fragments.melvarex

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.ErrorType
import app.card.StateError
import com.mireno.app.R
import app.core4.putParcelableSafe as putValue
import app.core4.requireValue
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.account.LocationManager2 as LocationManager
import primarylocation.getLocation
import primarylocation.primaryLocationId
import api.repository.EnvoyApiRepository
import primarylocation.ConfirmPrimaryLocationAction
import melvarex.MelvaRexState
import primarylocation.InitialLocationIntent
import melvarex.PrimaryLocationState
import javax.inject.Inject
import app.onboarding2.Destination
import melvarex.FirstActionEvent
import melvarex.SecondActionEvent
import melvarex.SetLocationCoroutine

@HiltViewModel
class MelvaRexViewModel @Inject constructor(
    val networkRepository: EnvoyApiRepository,
    private val analytics: AnalyticsTracker,
    val userManager: UserManager,
    private val officeLocationManager: LocationManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    val state: MutableLiveData<MelvaRexState> by lazy { MutableLiveData(MelvaRexState()) }
    private val event: MutableSharedFlow<ConfirmPrimaryLocationAction> by lazy { MutableSharedFlow() }

    init {
        viewModelScope.launch {
            // Actions are handled one at a time. While confirmLocation is suspended, later actions
            // wait, and because the flow has no buffer their emit calls wait too.
            event.collect { action ->
                if (action is InitialLocationIntent) {
                    // When no primary location id is stored, nothing is loaded and the state stays
                    // as it started.
                    officeLocationManager.primaryLocationId?.let { loadLocation(it) }
                } else if (action is FirstActionEvent) {
                    confirmLocation()
                } else if (action is SecondActionEvent) {
                    // Only the destination changes; the fragment reacts to it by opening the
                    // location picker.
                    state.value = state.requireValue().copy(destination = Destination.LOCATION_PICKER)
                }
            }
        }
    }

    fun loadLocation(locationId: String) {
        val data = state
        // The loading state is set at once, before the request starts in its own coroutine. So
        // loadLocation returns without waiting for the network, unlike confirmLocation, which the
        // collector awaits.
        data.value = data.requireValue().copy(type = PrimaryLocationState.LOADING_LOCATION)

        viewModelScope.launch {
            val location = networkRepository.getLocation(locationId)
            // The state is read again after the request returns, so fields changed meanwhile are
            // kept; the location is shown in place of the spinner.
            state.value = state.requireValue().copy(type = PrimaryLocationState.LOCATION_LOADED, location = location)
        }
    }

    /**
     * Makes the shown location the user's primary (default) location; once the server has it,
     * the stored user takes it too and onboarding continues.
     */
    private suspend fun confirmLocation() {
        // If no location has been loaded, or no user is signed in, the action ends with no state
        // change and no request.
        val location = state.requireValue().location ?: return
        val employeeId = userManager.currentUser?.employeeId ?: return
        state.value = state.requireValue().copy(type = PrimaryLocationState.SETTING_PRIMARY_LOCATION)
        // set() is awaited, so the check below reads the state as it stands after the call; this
        // view model is passed in, and its state and error functions are public. Any type other
        // than CONFIRM afterwards, for example ERROR from showError, leaves the destination
        // unchanged and keeps the user here.
        SetLocationCoroutine(this, employeeId.toString(), location.id).set()
        // Once the server has it, onboarding continues.
        if (state.requireValue().type == PrimaryLocationState.CONFIRM) {
            state.value = state.requireValue().copy(destination = Destination.CONTINUE)
        }
    }

    fun showError(error: StateError) {
        // Keeps the location and destination; only the type and error change.
        state.value = state.requireValue().copy(type = PrimaryLocationState.ERROR, error = error)
    }

    /**
     * When isPrev is true, the message is built from the location name and the current user's full
     * name; when false, from the location name only. The text is formatted here with the
     * application context and carried in the error's argument.
     */
    fun showPrimaryLocationError(isPrev: Boolean) {
        val data = state
        val currentState = data.requireValue()
        val currentLocation = currentState.location
        data.value = currentState.copy(
            type = PrimaryLocationState.PRIMARY_LOCATION_ERROR,
            error = StateError(
                // The message is carried by the error type itself
                errorType = ErrorType.OTHER, argument = run {
                    if (isPrev) {
                        context.getString(
                            R.string.primary_location_validation_employees_exist,
                            currentLocation?.name,
                            userManager.currentUser?.fullName
                        )
                    } else {
                        context.getString(R.string.primary_location_validation_no_employees, currentLocation?.name)
                    }
                }
            )
        )
    }

    fun saveState(bundle: Bundle) {
        // Stored under "instance.state.MelvaRexViewModel" with type RESTORE in place of the live
        // type. The location and destination are saved unchanged.
        bundle.putValue(
            "instance.state." + MelvaRexViewModel::class.simpleName,
            state.requireValue().copy(type = PrimaryLocationState.RESTORE)
        )
    }

    fun handleAction(action: ConfirmPrimaryLocationAction) {
        // Emit suspends until the collector takes the action, since the flow has no buffer. The
        // separate coroutine means callers never wait.
        viewModelScope.launch {
            event.emit(action)
        }
    }
}
