/*
 * Holds the desk sheet's state and decides, from the desk repository and feature configuration,
 * what the sheet offers: check-in, release and each desk's ownership category. Intents and desk
 * requests run in viewModelScope through desksheet functions that receive this view model. init
 * subscribes to desk events and collects map features. showError moves the state to ERROR and
 * clears the desk sheet's query and load timers.
 */
package com.mireno.app.ui.screens.maps.dialog.desk

import analytics.LoadTimeTracker as AnalyticsTimingTracker
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.SheetCallback
import com.mireno.app.R
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapReservation
import app.account.RoomMeetingsState as FeatureConfigManager
import app.account.LocationManager2 as OfficeLocationManager
import app.desk.sheet.DeskIntent
import app.desk.sheet.DeskOwnership
import app.desk.sheet.DeskSheetStatus as DeskSheetAction
import app.desk.sheet.DeskSheetState
import app.desk.sheet.ReservationKind as ReservationCategory
import desksheet.collectDeskMapFeatures
import desksheet.handleDeskIntent
import desksheet.performDeskRequest
import desksheet.subscribeToDeskEvents
import errors.CallError
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import api.repository.MapFeaturesRepository as MapManager
import api.repository.EnvoyApiRepository as NetworkRepository
import app.graphql.DeskOccupancyRules as DeskRepository
import app.accounts.result.UserManager
import utils.isSameInterval
import app.core4.isToday
import app.core4.requireValue

class DeskSheetViewModel(
    val analytics: AnalyticsTracker,
    val deskRepository: DeskRepository,
    val mapManager: MapManager,
    val networkRepository: NetworkRepository,
    val officeLocationManager: OfficeLocationManager,
    val featureConfigManager: FeatureConfigManager,
    val userManager: UserManager
) : ViewModel() {

    val deskStateLiveData: MutableLiveData<DeskSheetState> by lazy { MutableLiveData(DeskSheetState()) }

    /**
     * Unlimited capacity, so sending an intent never suspends the sender.
     */
    val secondaryLiveData by lazy { Channel<DeskIntent>(Channel.UNLIMITED) }

    /**
     * The reservation the sheet was opened to change (its id and current desk id, from the map's filter), or null:
     * booking another desk then moves that reservation (desksheet.changeDesk).
     */
    var changedReservation: Pair<String, String>? = null

    init {
        // Both collectors start when the view model is built and are cancelled when it is cleared.
        viewModelScope.launch { subscribeToDeskEvents(this@DeskSheetViewModel) }
        viewModelScope.launch { collectDeskMapFeatures(this@DeskSheetViewModel) }
    }

    fun showUnknownError() {
        showError(CallError(R.string.load_rooms_continuation_error_2, R.string.card_view_model_error))
    }

    fun performDeskAction(callback: SheetCallback) {
        // The flag is read once, when the action starts, and passed on with the callback.
        val enabled = featureConfigManager.isMapVersionHistoryEnabled()
        viewModelScope.launch { performDeskRequest(this@DeskSheetViewModel, enabled, callback) }
    }

    // Splits the reservations into the one matching the interval, future ones and past ones.
    // Matched and future reservations are removed from the given list.
    fun groupReservations(
        reservations: ArrayList<MapReservation>,
        interval: Interval
    ): LinkedHashMap<ReservationCategory, List<MapReservation>> {
        // Insertion order is PRESENT, FUTURE, PAST, and every key is present even when its list is
        // empty. Example: with A matching the interval, B future and C past, the result is [A],
        // [B], [C], and only C is left in the given list.
        val map = LinkedHashMap<ReservationCategory, List<MapReservation>>()
        // Only the first reservation whose interval matches counts as present; any further match
        // stays in the list.
        val present = reservations.firstOrNull { isSameInterval(it.interval(), interval) }
        if (present != null) {
            reservations.remove(present)
        }
        map[ReservationCategory.PRESENT] = listOfNotNull(present)
        val future = reservations.filter { with(MapReservation) { it.isFuture(interval.date) } }
        if (future.isNotEmpty()) {
            reservations.removeAll(future)
        }
        map[ReservationCategory.FUTURE] = future
        // Filtered from what remains, so a reservation already placed as present or future is
        // never listed as past.
        val past = reservations.filter { with(MapReservation) { it.hasPast(interval.date) } }
        map[ReservationCategory.PAST] = past
        return map
    }

    fun canCheckIn(): Boolean {
        val state = deskStateLiveData.requireValue()
        val message = "No desk found when state type is " + deskStateLiveData.requireValue().type
        // Throws when the state holds no desk, so callers must only ask once a desk is loaded.
        val desk = state.desk ?: throw IllegalStateException(message)
        val currentState = deskStateLiveData.requireValue()
        val repository = deskRepository
        val reservation = repository.findUserReservation(desk)
        var canCheckIn = false
        if (reservation != null) {
            val checkedIn = reservation.checkInTime != null
            val startDate = reservation.startDate()
            // The config provider must be a FeatureConfigManager, or this cast throws. Check-in
            // also needs a non-blank reservation id and a start date that falls today.
            val eligible = (repository.configProvider as FeatureConfigManager).state.deskReservationFeatureConfiguration.deskReservationsCheckIn &&
                !reservation.id.isBlank() && startDate != null && isToday(startDate)
            // All three must hold: the state shows check-in, the reservation has no check-in time
            // yet, and it is eligible.
            if (currentState.showCheckIn && !checkedIn && eligible) {
                canCheckIn = true
            }
        }
        return canCheckIn
    }

    fun getOwnership(feature: DeskMapFeature): DeskOwnership {
        val desk = feature.desk
        val repository = deskRepository
        // The checks run in this order and the first match wins. A desk the user reserved but with
        // no reservations listed counts as EMPTY.
        return if (DeskRepository.hasAllAmenities(feature)) DeskOwnership.EMPTY
        else if (repository.isDeskVisibleToUser(desk)) DeskOwnership.ANONYMOUS
        else if (repository.isReservedByCoworker(desk)) DeskOwnership.COWORKER
        else if (repository.isUserReservedDesk(desk)) {
            if (desk.reservations.isNotEmpty()) DeskOwnership.USER else DeskOwnership.EMPTY
        } else if (repository.isDeskAccessibleAndAssignable(desk)) DeskOwnership.INACCESSIBLE
        else DeskOwnership.UNKNOWN
    }

    fun getOwnershipInInterval(desk: MapDesk, interval: Interval): DeskOwnership {
        val repository = deskRepository
        // Same order as getOwnership, but each check is limited to the given interval.
        return if (DeskRepository.isDeskBookableInInterval(desk, interval)) DeskOwnership.EMPTY
        else if (repository.isDeskOwnedByUser(desk, interval)) DeskOwnership.ANONYMOUS
        else if (repository.isReservedByCoworker(desk, interval)) DeskOwnership.COWORKER
        else if (repository.isUserReservedDesk(desk, interval)) {
            if (desk.reservations.isNotEmpty()) DeskOwnership.USER else DeskOwnership.EMPTY
        } else if (DeskRepository.isDeskInaccessibleAndAssignable(desk, interval)) DeskOwnership.INACCESSIBLE
        else DeskOwnership.UNKNOWN
    }

    /**
     * True when the user has a reservation of the sheet's desk that may be released: cancelling
     * desk reservations is on for the company.
     */
    fun canRelease(): Boolean {
        // Without a desk in the state there is nothing to release, so this returns false instead
        // of throwing as canCheckIn does.
        val desk = deskStateLiveData.requireValue().desk ?: return false
        return featureConfigManager.state.deskReservationFeatureConfiguration.deskReservationsCancel &&
            deskRepository.findUserReservation(desk) != null
    }

    fun showError(callError: CallError) {
        val deskState = deskStateLiveData
        deskState.value = deskState.requireValue().copy(type = DeskSheetAction.ERROR, error = callError)
        // Five timers are removed, covering book, change and release requests, so none stays
        // pending after a failure.
        val timers = AnalyticsTimingTracker.timers
        timers.remove("Query Time - Desk Sheet Book Desk")
        timers.remove("Query Time - Desk Sheet Change Desk")
        timers.remove("Query Time - Desk Sheet Release Desk")
        timers.remove("Load Time - Map Screen Book Desk Action Load")
        timers.remove("Load Time - Map Screen Change Desk Action Load")
    }

    fun handleAction(deskIntent: DeskIntent) {
        // Each intent runs in its own coroutine, so intents sent close together may be handled
        // concurrently.
        viewModelScope.launch { handleDeskIntent(this@DeskSheetViewModel, deskIntent) }
    }
}
