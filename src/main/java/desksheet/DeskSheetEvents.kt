package desksheet

import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import app.desk.sheet.DeskIntent
import app.desk.sheet.DeskOwnership
import app.desk.sheet.ChooseDeskIntent
import app.desk.sheet.DeskSheetStatus
import app.desk.sheet.ReleaseDeskIntent
import app.desk.sheet.SitAtDeskIntent
import app.desk.sheet.SitNearbyIntent
import app.desk.sheet.FetchUserReservationsIntent
import app.desk.sheet.InitArgumentsIntent
import app.desk.sheet.SetBookingIntervalIntent
import app.desk.sheet.ToggleFavoriteIntent
import app.models.convert.ErrorStateFactory
import app.account.SessionManager2
import app.schema.InputFieldDataInput
import app.schema.NewInviteInput
import app.schema.Priority
import app.graphql.ChangeDeskReservationMutation
import com.apollographql.apollo3.api.Optional
import callbacks.SheetCallback
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.services.core.responses.EnvoyResponse
import errors.CallError
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/*
 * The desk sheet's intent and feature handling: DeskSheetViewModel.handleAction queues each
 * DeskIntent with handleDeskIntent, subscribeToDeskEvents handles the queue in order, and
 * collectDeskMapFeatures keeps the sheet's desk in step with the map's features.
 */

/** Queues [intent] for [subscribeToDeskEvents]. */
suspend fun handleDeskIntent(viewModel: DeskSheetViewModel, intent: DeskIntent) {
    viewModel.secondaryLiveData.send(intent)
}

/**
 * Handles the queued desk intents one at a time, in the order they were sent, until the view
 * model is cleared. Network work runs in its own coroutine so the next intent need not wait.
 */
suspend fun subscribeToDeskEvents(viewModel: DeskSheetViewModel) {
    viewModel.secondaryLiveData.receiveAsFlow().collect { intent ->
        when (intent) {
            is InitArgumentsIntent -> {
                val feature = viewModel.mapManager.findDeskById(intent.deskId)
                if (feature == null) {
                    // The desk is not on the map (any more): the sheet shows the error.
                    viewModel.showUnknownError()
                    return@collect
                }
                val desk = feature.desk
                val state = viewModel.deskStateLiveData.requireValue()
                viewModel.deskStateLiveData.value = state.copy(
                    type = DeskSheetStatus.BASE,
                    ownership = ownershipOf(viewModel, feature, intent.interval),
                    editingReservation = desk.reservations.firstOrNull { it.id == intent.editReservationId },
                    deskReservationMap = viewModel.groupReservations(ArrayList(desk.reservations), intent.interval),
                    desk = desk,
                    defaultInterval = intent.interval,
                    bookingInterval = intent.interval,
                    isDeepLink = intent.isDeepLink
                )
            }

            is SetBookingIntervalIntent -> {
                viewModel.deskStateLiveData.value =
                    viewModel.deskStateLiveData.requireValue().copy(bookingInterval = intent.interval)
            }

            is FetchUserReservationsIntent -> fetchUserReservations(viewModel, intent.desk, intent.interval)

            is ToggleFavoriteIntent -> viewModel.viewModelScope.launch { toggleFavorite(viewModel, intent.employee) }

            SitAtDeskIntent, SitNearbyIntent, ChooseDeskIntent -> viewModel.viewModelScope.launch { bookDesk(viewModel) }

            ReleaseDeskIntent -> viewModel.viewModelScope.launch { releaseDesk(viewModel) }
        }
    }
}

/**
 * Follows the map's features: when the map holds a newer copy of the sheet's desk (another
 * reservation, a release), the sheet shows that copy, grouped and owned anew for its interval.
 */
suspend fun collectDeskMapFeatures(viewModel: DeskSheetViewModel) {
    viewModel.mapManager.mapFeaturesDataStore.featuresFlow.value.collect { features ->
        val state = viewModel.deskStateLiveData.requireValue()
        val shown = state.desk ?: return@collect
        val interval = state.defaultInterval ?: return@collect
        val updated = features.filterIsInstance<DeskMapFeature>()
            .firstOrNull { it.desk.deskId == shown.deskId && it.desk != shown } ?: return@collect
        viewModel.deskStateLiveData.value = viewModel.deskStateLiveData.requireValue().copy(
            ownership = ownershipOf(viewModel, updated, interval),
            deskReservationMap = viewModel.groupReservations(ArrayList(updated.desk.reservations), interval),
            desk = updated.desk
        )
    }
}

/**
 * Reloads the sheet's desk from the server for the sheet's interval (the map's store takes the
 * fresh copy) and hands it to [callback]. With [matchByDesk] the request names the desk only;
 * otherwise it also names the desk's map feature. A failed load shows the error instead.
 */
suspend fun performDeskRequest(viewModel: DeskSheetViewModel, matchByDesk: Boolean, callback: SheetCallback) {
    val state = viewModel.deskStateLiveData.requireValue()
    val desk = state.desk ?: error("${MapDesk::class.java.simpleName} is not found.")
    val interval = state.defaultInterval ?: error("${Interval::class.java.simpleName} is not found.")
    val locationId = viewModel.officeLocationManager.currentLocationId()
        ?: error("${String::class.java.simpleName} is not found.")
    val featureId = if (matchByDesk) null else viewModel.mapManager.findDeskById(desk.deskId)?.id
    val response = viewModel.mapManager.loadMapFeatures(
        locationId = locationId,
        floorId = desk.floorId,
        deskId = desk.deskId,
        featureId = featureId,
        featureTypes = listOf(Priority.DESK.rawValue),
        startDate = interval.start,
        endDate = interval.endDate
    )
    when (response) {
        is EnvoyResponse.Success -> {
            val feature = viewModel.mapManager.findDeskById(desk.deskId)
            if (feature == null) {
                Timber.e("No map feature found when reloading it")
                viewModel.showUnknownError()
            } else {
                callback.onDeskReloaded(feature)
            }
        }
        is EnvoyResponse.ErrorResponse -> viewModel.showUnknownError()
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
    }
}

/** With map version history the desk alone decides; without it, the desk during [interval]. */
private fun ownershipOf(viewModel: DeskSheetViewModel, feature: DeskMapFeature, interval: Interval): DeskOwnership =
    if (viewModel.featureConfigManager.isMapVersionHistoryEnabled()) viewModel.getOwnership(feature)
    else viewModel.getOwnershipInInterval(feature.desk, interval)

/** The user's reservation of [desk], when it overlaps [interval]. */
private fun fetchUserReservations(viewModel: DeskSheetViewModel, desk: MapDesk, interval: Interval) {
    val own = viewModel.deskRepository.findUserReservation(desk)
    val ownInterval = own?.interval()
    val reservations = if (ownInterval != null && ownInterval.start < interval.endDate && interval.start < ownInterval.endDate) {
        listOf(own)
    } else {
        emptyList()
    }
    // The sheet fetches again on every state it shows: the same reservations change nothing.
    if (viewModel.deskStateLiveData.requireValue().userReservations == reservations) return
    viewModel.deskStateLiveData.value = viewModel.deskStateLiveData.requireValue().copy(
        type = DeskSheetStatus.USER_RESERVATIONS,
        userReservations = reservations
    )
}

/**
 * Saves the opposite favorite flag of [employee]; on success the flag flips on this same object
 * and the sheet reports FAVORITE_TOGGLED with it (the map then redraws the employee's desk).
 */
private suspend fun toggleFavorite(viewModel: DeskSheetViewModel, employee: Employee) {
    viewModel.analytics.trackEmployeeFavorite("map", !employee.favorite)
    val wasFavorite = employee.favorite
    // The repository's names for the two mutations: fetchByKey removes a favorite, deleteRecord
    // creates one.
    val response = if (wasFavorite) {
        viewModel.networkRepository.fetchByKey(employee.id.toString())
    } else {
        viewModel.networkRepository.deleteRecord(employee.id.toString())
    }
    when (response) {
        is EnvoyResponse.Success<*> -> viewModel.deskStateLiveData.value =
            viewModel.deskStateLiveData.requireValue().copy(
                type = DeskSheetStatus.FAVORITE_TOGGLED,
                favoritedEmployee = employee.apply { toggleFavorite() }
            )
        is EnvoyResponse.ErrorResponse<*> -> {
            viewModel.showError(CallError(R.string.str_uh_oh, if (wasFavorite) R.string.error_favorite else R.string.error_unfavorite))
            Timber.e("Failed to edit favorite.")
        }
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
    }
}

/**
 * Books the sheet's desk for the booking interval (the default interval when none was picked) as
 * the user's registration at the office; on success the desk is reloaded and the sheet reports
 * DESK_CHANGE_CONFIRMED with the fresh desk.
 */
private suspend fun bookDesk(viewModel: DeskSheetViewModel) {
    val state = viewModel.deskStateLiveData.requireValue()
    val desk = state.desk ?: error("No desk ID found.")
    val interval = state.bookingInterval ?: state.defaultInterval ?: error("${Interval::class.java.simpleName} is not found.")
    val locationId = viewModel.officeLocationManager.currentLocationId() ?: error("no location from location manager")
    val moved = viewModel.changedReservation
    if (moved != null && moved.second != desk.deskId) return changeDesk(viewModel, moved.first, moved.second, desk, interval)
    val user = (viewModel.userManager as SessionManager2).requireUser()
    viewModel.deskStateLiveData.value = state.copy(type = DeskSheetStatus.DESK_CHANGING)
    val input = NewInviteInput(
        additionalGuests = Optional.Absent,
        email = Optional.present(user.email),
        expectedArrivalTime = interval.date,
        fullName = user.fullName,
        location = locationId,
        notifyVisitor = Optional.present(false),
        reservationStartTime = Optional.present(interval.date.toInstant().toString()),
        reservationEndTime = Optional.present(interval.endDate.toInstant().toString()),
        userData = listOf(InputFieldDataInput("Purpose of visit", "Employee registration"))
    )
    when (viewModel.networkRepository.fetchByFilters(desk.deskId, null, input)) {
        is EnvoyResponse.Success<*> -> performDeskRequest(viewModel, false) { feature ->
            viewModel.deskStateLiveData.value = viewModel.deskStateLiveData.requireValue().copy(
                type = DeskSheetStatus.DESK_CHANGE_CONFIRMED,
                ownership = ownershipOf(viewModel, feature, interval),
                desk = feature.desk
            )
        }
        is EnvoyResponse.ErrorResponse<*> -> viewModel.showUnknownError()
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
    }
}

/**
 * Moves the reservation [reservationId] from the desk [currentDeskId] to the sheet's [desk], keeping its times
 * (ChangeDeskReservation); on success the desk is reloaded and the sheet reports DESK_CHANGE_CONFIRMED.
 */
private suspend fun changeDesk(viewModel: DeskSheetViewModel, reservationId: String, currentDeskId: String, desk: MapDesk, interval: Interval) {
    val deskId = desk.deskId
    viewModel.deskStateLiveData.value = viewModel.deskStateLiveData.requireValue().copy(type = DeskSheetStatus.DESK_CHANGING)
    val mutation = ChangeDeskReservationMutation(reservationId, Optional.Absent, currentDeskId, deskId, Optional.Absent, Optional.Absent)
    when (viewModel.networkRepository.request(viewModel.networkRepository.client.mutation(mutation), true)) {
        is EnvoyResponse.Success<*> -> {
            viewModel.changedReservation = reservationId to deskId
            performDeskRequest(viewModel, false) { feature ->
                viewModel.deskStateLiveData.value = viewModel.deskStateLiveData.requireValue().copy(
                    type = DeskSheetStatus.DESK_CHANGE_CONFIRMED,
                    ownership = ownershipOf(viewModel, feature, interval),
                    desk = feature.desk
                )
            }
        }
        is EnvoyResponse.ErrorResponse<*> -> viewModel.showUnknownError()
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
    }
}

/**
 * Releases the user's reservation of the sheet's desk; on success the desk is reloaded and the
 * sheet reports DESK_RESERVATION_RELEASED. Without such a reservation nothing is sent.
 */
private suspend fun releaseDesk(viewModel: DeskSheetViewModel) {
    val state = viewModel.deskStateLiveData.requireValue()
    val desk = state.desk ?: error("${MapDesk::class.java.simpleName} is not found.")
    val reservation = viewModel.deskRepository.findUserReservation(desk) ?: return
    val interval = state.defaultInterval ?: error("${Interval::class.java.simpleName} is not found.")
    viewModel.deskStateLiveData.value = state.copy(type = DeskSheetStatus.DESK_RESERVATION_RELEASING)
    when (viewModel.networkRepository.submitList(listOf(reservation.id))) {
        is EnvoyResponse.Success<*> -> performDeskRequest(viewModel, false) { feature ->
            viewModel.deskStateLiveData.value = viewModel.deskStateLiveData.requireValue().copy(
                type = DeskSheetStatus.DESK_RESERVATION_RELEASED,
                ownership = ownershipOf(viewModel, feature, interval),
                desk = feature.desk
            )
        }
        is EnvoyResponse.ErrorResponse<*> -> viewModel.showUnknownError()
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
    }
}
