/*
 * Backs the check-in action menu. Intents come in through handleAction and wait in an unlimited
 * channel, and the loop started in init applies them to uiState one at a time. The init intent
 * stores the mode and the card, the details row sets a card destination, and the bottom-sheet
 * intent passes the card's entry, invite and reservation IDs to signOut. The public suspend
 * sign-out methods call the repository and return true on success. On any failure they post an
 * ERROR mode with a StateError into uiState and return false.
 */
package com.mireno.app.ui.screens.home.dialogs.checkin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.home.MapSearchResultList as CheckInAction
import app.ui.home.CheckInActionMenuState
import app.ui.home.Mode
import app.ui.home.sendEvent
import app.ui.home.signOut
import app.ui.home.InitCheckInActionMenuIntent
import app.ui.home.OpenBottomSheetIntent
import app.ui.home.ReservationDetailsClickIntent
import app.home.support.FlagParcelableC
import app.home.support.OfficeCardArgs
import com.mireno.app.R
import kotlinx.coroutines.channels.Channel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.graphql.DeleteInviteMutation
import app.graphql.DeleteInviteReservationMutation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import app.account.SessionManager2
import app.account.RoomMeetingsState
import api.repository.EnvoyApiRepository
import timber.log.Timber
import app.card.StateError
import app.accounts.result.UserManager
import java.util.Date

class CheckInActionMenuViewModel(
    val featureConfigManager: RoomMeetingsState,
    private val networkRepository: EnvoyApiRepository,
    private val userManager: UserManager
) : ViewModel() {

    val uiState by lazy { MutableLiveData(CheckInActionMenuState()) }
    /**
     * Unlimited capacity lets every send finish without waiting, and the init loop still handles
     * the intents in queue order.
     */
    val _loadingState = lazy { Channel<CheckInAction>(Channel.UNLIMITED) }

    init {
        // The loop suspends between intents and ends only when the channel is closed or
        // viewModelScope is cancelled. Intents that match no branch are ignored, because this when
        // has no else.
        viewModelScope.launch(
        ) {
            // The menu's intents in order: the first load takes the mode and card; the footer
            // checks the card out (its entry, or else its invite and reservation) and releases
            // its desk; the reservation details row opens the card's detail, as the card's own tap does.
            for (action in _loadingState.value) when (action) {
                is InitCheckInActionMenuIntent -> uiState.value =
                    LiveDataUtils.requireValue(uiState).copy(mode = action.mode, card = action.card, destination = FlagParcelableC)
                // Throws NullPointerException if no init intent has stored a card yet.
                ReservationDetailsClickIntent -> uiState.value =
                    LiveDataUtils.requireValue(uiState).let { it.copy(destination = OfficeCardArgs(it.card!!, 0, 1)) }
                // Does nothing when no card is set.
                OpenBottomSheetIntent -> LiveDataUtils.requireValue(uiState).card?.let { card ->
                    val reservationId = card.activeReservation?.id
                    // listOfNotNull turns a reservation ID such as r1 into [r1] and a missing one
                    // into an empty list.
                    signOut(this@CheckInActionMenuViewModel, card.entryId, card.inviteId, reservationId, listOfNotNull(reservationId))
                }
            }
        }


    }

    /**
     * Without this name, the getter would clash with the getUiState getter of uiState on the JVM.
     */
    @get:JvmName("uiStateLiveData")
    val UiState: MutableLiveData<CheckInActionMenuState>
        get() = uiState

    fun handleAction(action: CheckInAction) {
        viewModelScope.launch(
        ) {
            sendEvent(this@CheckInActionMenuViewModel, action)
        }
    }

    /**
     * postValue lets this run off the main thread, but the change is applied later on the main
     * thread, so a read right after it may still return the old state.
     */
    private fun postError(errorState: StateError?) {
        // Create a "current state" object for a high level UI state
        UiState.postValue(
            LiveDataUtils.requireValue(UiState).let {
                it.copy(mode = Mode.ERROR, error = errorState)
            }
        )
    }

    suspend fun signOutInvite(inviteId: String, reservationId: String?): Boolean {
        // With no reservation, only the invite is deleted; otherwise the mutation names both IDs.
        val response = if (reservationId == null) {
            val mutation = DeleteInviteMutation(inviteId)
            networkRepository.request(networkRepository.client.mutation(mutation), true)
        } else {
            val mutation = DeleteInviteReservationMutation(inviteId, reservationId)
            networkRepository.request(networkRepository.client.mutation(mutation), true)
        }
        // The when covers all three response kinds with no else, and the Success branch returns
        // true directly.
        return when (response) {
            is EnvoyResponse.Success -> {
                return true
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("ERROR: Failed to sign out user for invite ID: $inviteId | reservationId: $reservationId")
                postError(ErrorStateFactory.genericError(null))
                false
            }
            is EnvoyResponse.NetworkError -> {
                postError(ErrorStateFactory.networkError(null))
                false
            }
        }
    }

    suspend fun signOutEntry(entryId: String, date: Date): Boolean {
        // Any UserManager other than SessionManager2 throws ClassCastException here.
        val user = (userManager as SessionManager2).requireUser()
        // The signed-in user's full name is sent along with the entry ID and the date.
        val response = networkRepository.fetchWithDate(entryId, date, user.fullName)
        return when (response) {
            is EnvoyResponse.Success -> {
                return true
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("ERROR: Failed to sign out user for entry ID: $entryId")
                // Server rejections here use a fixed StateError instead of
                // ErrorStateFactory.genericError.
                postError(StateError(R.string.load_rooms_continuation_error_2, R.string.check_out_continuation_error))
                false
            }
            is EnvoyResponse.NetworkError -> {
                postError(ErrorStateFactory.networkError(null))
                false
            }
        }
    }

    suspend fun releaseDeskReservations(reservationIds: List<String>, onSuccess: (() -> Unit)?): Boolean {
        // All IDs go into a single repository call and get a single result.
        val response = networkRepository.submitList(reservationIds)
        return when (response) {
            is EnvoyResponse.Success -> {
                // The callback runs only on success, before true is returned; a null callback is
                // skipped.
                onSuccess?.invoke()
                return true
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("ERROR: Failed to release desk reservations: $reservationIds")
                postError(ErrorStateFactory.genericError(null))
                false
            }
            is EnvoyResponse.NetworkError -> {
                postError(ErrorStateFactory.networkError(null))
                false
            }
        }
    }

    /** The intent queue the effect collector reads (same channel as [_loadingState]). */
    val events: Channel<CheckInAction> get() = _loadingState.value
}
