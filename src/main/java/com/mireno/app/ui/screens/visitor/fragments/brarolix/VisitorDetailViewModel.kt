/*
 * Holds the visitor detail screen's state in one live data and turns intents into new copies of
 * that state. Intents arrive through dispatchAction, which hands them to sendEvent in a coroutine,
 * and through the unlimited channel that init collects into handleIntent. loadVisitor works out
 * the title and which actions the screen offers. It uses the visitor, the current office location,
 * the feature config, the signed-in user and the beacon scanner, then writes a LOADED state. Other
 * intents either set a state type for the screen to act on or launch checkIn, checkOut or one of
 * the loaders.
 */
package com.mireno.app.ui.screens.visitor.fragments.brarolix

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.beacon.BeaconScanner
import app.card.StateError
import com.mireno.app.R
import com.mireno.data.legacy.models.Visitor
import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.visitor.detail.Availabilities
import app.visitor.detail.RequestType
import app.visitor.detail.sendEvent
import app.visitor.detail.BraroLixState
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.visitor.detail.ViewModelStateProvider
import app.visitor.detail.VisitorDetailIntent
import java.util.Date
import kotlinx.coroutines.launch
import com.mireno.data.legacy.models.VisitorStatus
import app.visitor.detail.PhoneVisitorIntent
import kotlinx.coroutines.flow.receiveAsFlow
import api.repository.EnvoyApiRepository
import app.visitor.detail.InitializeIntent
import app.visitor.detail.FinishRegistrationIntent
import app.visitor.detail.loadInvites
import app.visitor.detail.UpdateInviteIntent
import app.visitor.detail.checkIn
import app.visitor.detail.checkOut
import app.visitor.detail.loadVisitorProfile
import app.visitor.detail.loadVisitorById
import brarolix.AddToContactIntent
import brarolix.EditInviteIntent
import brarolix.SendInviteIntent
import brarolix.SignInIntent
import brarolix.SignOutIntent

class VisitorDetailViewModel(
    val context: Context,
    val analytics: AnalyticsTracker,
    val bleManager: BeaconScanner,
    val featureConfigManager: RoomMeetingsState,
    val networkRepository: EnvoyApiRepository,
    val officeLocationManager: LocationManager2,
    val userManager: UserManager,
) : ViewModel() {

    /**
     * Returns the MutableLiveData itself, not its value, and creates it through the lazy delegate
     * on the first call; callers publish a new state by setting .value on it.
     */
    @JvmName("currentState")
    fun getState() = stateLiveData.value

    /**
     * Starts with a default BraroLixState, so a state value exists before any intent arrives.
     */
    val stateLiveData = lazy { MutableLiveData(BraroLixState()) }
    /**
     * Unlimited capacity, so a send into it never suspends; init collects it into handleIntent.
     */
    val secondaryState = lazy { Channel<VisitorDetailIntent>(Channel.UNLIMITED) }

    fun dispatchAction(intent: VisitorDetailIntent) {
        // Runs sendEvent in viewModelScope, so the work is cancelled when the view model is
        // cleared.
        viewModelScope.launch { sendEvent(this@VisitorDetailViewModel, intent) }
    }

    /**
     * Throws IllegalStateException, naming the current state type, when the state holds no
     * visitor.
     */
    @JvmName("requireVisitor")
    fun getVisitor() =
        LiveDataUtils.requireValue(getState()).let { state ->
            checkNotNull(state.visitor) { "Visitor is null when state type is ${state.type}" }
        }

    fun loadVisitor(
        visitor: Visitor,
        bluetoothEnabled: Boolean,
        locationServicesEnabled: Boolean,
    ) {
        // Compares the currently selected office with the visitor's location; most flags below
        // depend on this match.
        val isSameLocation = officeLocationManager.currentLocationId() == visitor.locationId
        val isOtherLocation = !isSameLocation

        val locationName =
            when {
                // At the current location the title is the visitor's full name, or an unnamed
                // label; at another location it is the visitor's location name, or an unknown
                // label.
                isSameLocation -> visitor.fullName ?: context.getString(R.string.calendar_detail_unnamed)
                else -> visitor.locationName ?: context.getString(R.string.unknown)
            }

        // Offered only for a visitor of another location who has pre-registration links, is not
        // presigned and has no guest update yet.
        val showPreregistrationAvailable =
            !isSameLocation &&
                visitor.preregistrationUrls != null &&
                !visitor.isPresigned &&
                visitor.guestUpdatedAt == null

        // Check-in needs the feature on, the visitor at the current location and still an invite,
        // and no employee registration.
        val showCheckInAvailable =
            featureConfigManager.config.isCheckInEnabled &&
                isSameLocation &&
                visitor.status == VisitorStatus.INVITE &&
                !visitor.isEmployeeRegistration

        // Check-out needs the feature on and a VISITED visitor who is not an employee
        // registration; unlike check-in, it does not test the location.
        val showCheckOutAvailable =
            featureConfigManager.config.isCheckOutEnabled &&
                visitor.status == VisitorStatus.VISITED &&
                !visitor.isEmployeeRegistration

        // Only invites can get the on-my-way action; every other status gives false.
        val showOnMyWayAvailable =
            when (visitor.status) {
                VisitorStatus.INVITE -> {
                    // At the current location the action follows the feature flag and needs no
                    // departure and an arrival today.
                    if (officeLocationManager.currentLocationId() == visitor.locationId) {
                        (
                            featureConfigManager.config.isOnMyWayEnabled &&
                                visitor.dateDepartureTime == null &&
                                DateHelpers.isToday(visitor.dateArrivalTime)
                        )
                    } else {
                        // At another location it needs the beacon check to pass, no departure, no
                        // arrival yet, and an arrival time that isExpiringSoon accepts; with
                        // bluetoothEnabled false, as UpdateInviteIntent passes, this branch is
                        // always false.
                        isBluetoothInRange(
                            bluetoothEnabled,
                            locationServicesEnabled,
                            visitor.locationId,
                        ) &&
                            visitor.dateDepartureTime == null &&
                            !visitor.arrived &&
                            DateHelpers.isExpiringSoon(visitor.dateArrivalTime)
                    }
                }
                else -> false
            }

        // Guest entry first needs an arrival today at the current location; the status then picks
        // the rest of the test.
        val showGuestEntryAvailable =
            DateHelpers.isToday(visitor.dateArrivalTime) &&
                officeLocationManager.currentLocationId() == visitor.locationId &&
                when {
                    // The location test repeats the one above and is always true here, so for a
                    // VISITED visitor only the on-my-way flag and no departure matter.
                    visitor.status == VisitorStatus.VISITED &&
                        officeLocationManager.currentLocationId() == visitor.locationId -> {
                        featureConfigManager.config.isOnMyWayEnabled &&
                            visitor.dateDepartureTime == null &&
                            DateHelpers.isToday(visitor.dateArrivalTime)
                    }
                    else -> {
                        // Any other status needs an invite whose visitor has arrived and not
                        // departed.
                        visitor.status == VisitorStatus.INVITE &&
                            visitor.dateDepartureTime == null &&
                            visitor.arrived
                    }
                }

        // requireUser runs on every load; showExit is true when the visitor's email differs from
        // the signed-in user's.
        val isNotCurrentUser =
            visitor.email != userManager.requireUser().email

        // copy keeps every state field not named here, such as an earlier error or phone number,
        // and sets the type to LOADED.
        getState().value =
            LiveDataUtils.requireValue(getState()).copy(
                type = RequestType.LOADED,
                availabilities =
                    Availabilities(
                        showExit = isNotCurrentUser,
                        showCheckInAvailable = showCheckInAvailable,
                        showCheckOutAvailable = showCheckOutAvailable,
                        showPreregistrationAvailable = showPreregistrationAvailable,
                        showOnMyWayAvailable = showOnMyWayAvailable,
                        showGuestEntryAvailable = showGuestEntryAvailable,
                        showLocationAvailable = isOtherLocation,
                    ),
                title = locationName,
                visitor =
                    visitor.copy(
                        formFields = visitor.formFields,
                    ),
            )
    }

    /**
     * Returns false with bluetooth off and true with location services off, both before any beacon
     * data is read; otherwise it looks for the location's id among the scanned beacon ids.
     */
    private fun isBluetoothInRange(
        bluetoothEnabled: Boolean,
        locationServicesEnabled: Boolean,
        locationId: String?,
    ): Boolean {
        if (!bluetoothEnabled) {
            return false
        }
        if (!locationServicesEnabled) {
            return true
        }

        // toLong throws NumberFormatException for a location id that is not a number; a null id
        // stays null.
        val id = locationId?.toLong()

        return when {
            bleManager.idList.contains(id) -> {
                val ids = bleManager.idList
                // timestampList is read at the id's index in idList, so the two lists must stay
                // aligned by index, and the cast needs a Long at that position.
                val index = ids.indexOf(id)
                val timestamp = bleManager.timestampList[index] as Long
                DateHelpers.isExpiringSoon(Date(timestamp))
            }
            else -> false
        }
    }

    /**
     * Keeps the rest of the state, including the visitor, and switches the type to ERROR with the
     * given error.
     */
    fun showError(error: StateError) {
        getState().value =
            LiveDataUtils.requireValue(getState()).copy(
                type = RequestType.ERROR,
                error = error,
            )
    }

    companion object {
        val hostHeaders = setOf("Host")
    }

    init {
        // Each intent sent into the channel is handled once, in order, on viewModelScope until the
        // view model is cleared.
        viewModelScope.launch { secondaryState.value.receiveAsFlow().collect { handleIntent(it) } }
        analytics.setCurrentScreen("visitors")
    }

    /** Applies an intent of the visitor detail screen: a tapped phone number is to be called. */
    fun handleIntent(intent: VisitorDetailIntent) {
        // Handled before the when, which has no branch for it: the state switches to PHONE and
        // carries the number to dial.
        if (intent is PhoneVisitorIntent) {
            getState().value = LiveDataUtils.requireValue(getState()).copy(type = RequestType.PHONE, phoneNumber = intent.phoneNumber)
        }
        // The detail opens with the visitor the list handed over, or loads the invite or the entry by its id;
        // sign-in and sign-out go to the server (checkIn/checkOut), an edited invite is shown again; the menu's edit
        // and add-to-contacts items become states on which the screen opens the invite form or the contacts app;
        // "Send invite now" opens the invite's pre-registration page, whose finish loads the invite again.
        when (intent) {
            is InitializeIntent -> when {
                // A passed visitor wins over inviteId, and inviteId wins over entryId; with none
                // set, nothing happens. The two touchless flags fill loadVisitor's bluetooth and
                // location-services arguments.
                intent.visitor != null ->
                    loadVisitor(intent.visitor, intent.isTouchlessSignInAvailable, intent.isTouchlessSignInPresenceRequired)
                intent.inviteId != null -> viewModelScope.launch { loadVisitorProfile(intent.inviteId) }
                intent.entryId != null -> viewModelScope.launch { loadVisitorById(intent.entryId) }
            }
            is SignInIntent -> viewModelScope.launch { checkIn(this@VisitorDetailViewModel) }
            is SignOutIntent -> viewModelScope.launch { checkOut(this@VisitorDetailViewModel) }
            is UpdateInviteIntent -> intent.visitor?.let { loadVisitor(it, false, false) }
            is EditInviteIntent -> getState().value = LiveDataUtils.requireValue(getState()).copy(type = RequestType.EDIT_INVITE)
            is AddToContactIntent -> getState().value = LiveDataUtils.requireValue(getState()).copy(type = RequestType.ADD_TO_CONTACT)
            is SendInviteIntent -> getState().value = LiveDataUtils.requireValue(getState()).copy(type = RequestType.PRE_REGISTER)
            is FinishRegistrationIntent -> viewModelScope.launch { loadInvites(this@VisitorDetailViewModel) }
        }
    }

    /** The screen's state (the live data [getState] gives). */
    val state get() = getState()

    /** The visitor shown (see [getVisitor]). */
    val visitor get() = getVisitor()
}
