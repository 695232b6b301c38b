/*
 * Holds one card screen's state as a CardState in a LiveData and queues CardEvent values in an
 * unbounded Channel. The init block launches CardStateCollector, which drains that queue and hands
 * each event to handleIntent. handleIntent either copies new fields into the state or launches one
 * of the action objects with this view model. The Boolean properties read the current state on
 * each access to decide which menu items apply. The tracking methods send analytics events that
 * carry the card's index and list size from the state.
 */
package com.mireno.app.ui.screens.home.activities.card

import app.account.DeskLocator
import app.account.RoomMeetingsState
import app.account.SessionManager2 as UserManagerImpl
import com.mireno.app.R
import kotlinx.coroutines.channels.Channel
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CheckedInCard
import app.card.DeliveryCard
import app.card.EntryCard
import app.card.InviteCard
import app.card.StateError
import app.card.VisitCard
import app.card.actions.AnnouncementType
import app.card.actions.CardEvent
import app.card.actions.CardLoadState
import app.card.actions.CardState
import app.card.actions.CardStateCollector
import app.card.actions.deleteDelivery
import app.card.actions.LoadAndRunAction
import app.card.actions.MarkPickedUpAction
import app.card.actions.ResendNotificationAction
import app.card.actions.SendIntentAction
import app.card.actions.CardUpdateIntent
import app.card.actions.LoadCardIntent
import app.card.actions.MarkAsPickedUpIntent
import app.card.actions.SendEmailClickIntent
import app.card.actions.SignOutClickIntent
import app.card.actions.RemoveCardIntent
import app.card.actions.ResendNotificationIntent
import app.card.actions.EditCardIntent
import app.card.actions.OpenDetailsIntent
import app.card.actions.ShareCardIntent
import app.card.actions.ViewHistoryIntent
import app.card.actions.ShowQrIntent
import app.card.actions.SignInVisitorAction
import app.card.actions.ReservationPrimaryButtonIntent
import app.card.actions.ReservationSecondaryButtonIntent
import app.card.actions.ReservationTertiaryButtonIntent
import app.card.actions.ViewDeskIntent
import app.card.actions.ViewScheduleIntent
import app.card.actions.checkInDesk
import app.card.actions.releaseDesk
import app.core4.DateHelpers.isExpiringSoon
import app.core4.isToday
import app.core4.requireValue
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository as NetworkRepository
import app.analytics2.AnalyticsTracker as AnalyticsTrackerImpl
import app.accounts.result.UserManager
import kotlin.lazy as lazySafe

/**
 * userManager is cast to UserManagerImpl in init and in isInviteOrVisitor, and analytics is cast
 * to AnalyticsTrackerImpl in the tracking methods, so passing any other implementation throws
 * ClassCastException.
 */
class CardViewModel(
    val context: Context,
    val analytics: AnalyticsTracker,
    val networkRepository: NetworkRepository,
    val envoyAccountConfig: DeskLocator,
    val featureConfigManager: RoomMeetingsState,
    val userManager: UserManager
) : ViewModel() {

    /**
     * Starts from a default CardState(). Every change in this class copies the current value and
     * calls setValue, which LiveData only allows on the main thread.
     */
    private val stateLiveData by lazySafe { MutableLiveData(CardState()) }
    /**
     * This is a Lazy wrapper, so callers reach the Channel through .value. UNLIMITED capacity
     * means a send never suspends and events are kept in order until the collector reads them.
     */
    val eventLiveData = lazySafe { Channel<CardEvent>(Channel.UNLIMITED) }

    init {
        // The collector runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch { CardStateCollector(this@CardViewModel).collectEvents() }
        (userManager as UserManagerImpl).ensureLoggedIn(CardViewModel::class.java.simpleName)
    }

    fun reload() {
        // reload and refresh only launch their actions on viewModelScope and return at once.
        viewModelScope.launch { deleteDelivery(this@CardViewModel) }
    }

    fun showDateError() {
        val state = getState()
        val date = state.requireValue().cardDate
        // A card date with no workplace interval selects the _2 message. A null date or a found
        // interval selects the other one.
        if (date != null && envoyAccountConfig.getWorkplaceInterval(null, date) == null) {
            showError(StateError(R.string.load_rooms_continuation_error_2, R.string.card_view_model_error_2))
        } else {
            showError(StateError(R.string.load_rooms_continuation_error_2, R.string.card_view_model_error))
        }
    }

    fun refresh() {
        viewModelScope.launch { ResendNotificationAction(this@CardViewModel)() }
    }


    val isDeliverySignable: Boolean
        get() {
            // The && chain short-circuits, so the !! on the second line is only reached once
            // deliveryItem is known to be non-null. For example, a DeliveryCard with no signature
            // required and pickedUpDate null gives true, while a non-delivery card gives false.
            return (getState().requireValue().card as? DeliveryCard)?.deliveryItem != null &&
                    !(getState().requireValue().card as? DeliveryCard)?.deliveryItem!!.signatureRequired &&
                    getState().requireValue().pickedUpDate == null
        }

    /**
     * Returns the single LiveData instance, so writes through getState and through state affect
     * the same value.
     */
    fun getState(): MutableLiveData<CardState> = stateLiveData

    /** The screen's state, as the activity reads it (same LiveData as [getState]). */
    val state: MutableLiveData<CardState>
        /**
         * The JvmName is needed because this getter's default JVM name, getState(), would clash
         * with the getState() function above.
         */
        @JvmName("stateLiveData") get() = stateLiveData

    /** Call forms of the menu conditions below, as the activity asks them. */
    @JvmName("isInviteOrVisitorNow")
    fun isInviteOrVisitor(): Boolean = isInviteOrVisitor

    /**
     * Each function needs its own JvmName, because its plain name would clash with the JVM getter
     * of the same-named property below.
     */
    @JvmName("isDeliverySignableNow")
    fun isDeliverySignable(): Boolean = isDeliverySignable

    @JvmName("isPendingDeliveryNow")
    fun isPendingDelivery(): Boolean = isPendingDelivery

    @JvmName("isCheckInValidNow")
    fun isCheckInValid(): Boolean = isCheckInValid

    val isInviteOrVisitor: Boolean
        get() {
            val state = getState().requireValue()
            val visitor = getState().requireValue().visitor
            val card = state.card
            // True for any VISITOR card. An INVITE card is true only when a visitor exists whose
            // email differs from the signed-in user's.
            return (visitor != null && visitor.email != (userManager as UserManagerImpl).requireUser()
                .email && card?.kind == AnnouncementType.INVITE) || card?.kind == AnnouncementType.VISITOR
        }

    val isPendingDelivery: Boolean get() {
        // True only for an InviteCard that is not signed out, has not arrived, and whose expected
        // arrival time passes isExpiringSoon.
        return getState().requireValue().card is InviteCard &&
                (getState().requireValue().card as InviteCard).signedOutAt == null &&
                !(getState().requireValue().card as InviteCard).arrived &&
                isExpiringSoon((getState().requireValue().card as InviteCard).expectedArrivalTime)
    }

    val isCheckInValid: Boolean
        get() {
            val state = getState().requireValue()
            val card = state.card
            val cardDate = card?.cardDate
            // A null card or a date other than today gives false. On today's date, an invite must
            // be arrived, not signed out and have an entryId; an EntryCard needs a visitor; any
            // other card must be a CheckedInCard with an entryId.
            return if (cardDate != null && isToday(cardDate)) {
                if (card is InviteCard) {
                    card.signedOutAt == null && card.arrived && card.entryId != null
                } else if (card is EntryCard) {
                    card.visitor != null
                } else {
                    card is CheckedInCard && card.entryId != null
                }
            } else {
                false
            }
        }

    /**
     * A null date is replaced by the current time. The returned Job lets the caller cancel or
     * await the action.
     */
    fun loadCardsForDate(date: Date?): Job = viewModelScope.launch { MarkPickedUpAction(this@CardViewModel, date ?: Date())() }

    /**
     * Show add contact prompt
     */
    fun showAddContact() = getState().setValue(getState().requireValue().copy(type = CardLoadState.ADD_CONTACT))

    /***
     * Show an error on the Card screen
     */
    fun showError(error: StateError) = getState().setValue(getState().requireValue().copy(type = CardLoadState.ERROR, error = error))

    fun signOut(date: Date?) {
        val card = getState().requireValue().card
        // Only invite, entry and checked-in cards carry an entryId. Any other card, or a null id,
        // throws before any state change.
        val entryId = when (card) {
            is InviteCard -> card.entryId
            is EntryCard -> card.entryId
            is CheckedInCard -> card.entryId
            else -> throw IllegalStateException("Unexpected card encountered while attempting to sign out user: ${card?.kind}")
        } ?: throw IllegalStateException("${String::class.java} is not found.")
        // This lambda is handed to LoadAndRunAction as the step that moves the state to
        // SIGNED_OUT.
        val dispatching = { getState().setValue(getState().requireValue().copy(type = CardLoadState.SIGNED_OUT)) }
        // A repeated sign-out while loading is ignored. The loading state is set before the
        // launch, so a second tap in between already sees LOADING.
        if (getState().requireValue().type != CardLoadState.LOADING) {
            getState().setValue(getState().requireValue().withLoadingState())
            viewModelScope.launch {
                LoadAndRunAction(this@CardViewModel, entryId, date ?: Date(), dispatching)()
            }
        }
    }

    /**
     * Throws unless the current card is a CheckedInCard. The reservation button intents read it
     * inside their launched coroutines.
     */
    val checkedInCard: CheckedInCard
        get() {
            return getState().requireValue().card.let { card ->
                if (card is CheckedInCard) {
                    return card
                } else {
                    throw IllegalStateException("ERROR: Unexpected card encountered, not a CheckedInCard type: ${card?.kind.toString()}")
                }
            }
        }

    fun trackModalButtonTapped(text: String, card: VisitCard) {
        val type = card.kind.name
        val tracker = analytics as AnalyticsTrackerImpl
        // Properties start from the card's kind name and id and add the card type, index and
        // number of cards shown. button_text is then added before the event is sent.
        AnalyticsTrackerImpl.buildDeskProperties(
            type,
            card.cardId,
            Pair("card_type", type),
            Pair("card_index", getState().requireValue().cardIndex),
            Pair("number_cards_shown", getState().requireValue().cardListSize)
        ).let {
            it["button_text"] = text
            tracker.sendTrackEvent("Office Page - Card Details Modal Button Tapped", it)
        }
    }

    fun trackActionButtonTapped(text: String, card: VisitCard) {
        val type = card.kind.name
        val tracker = analytics as AnalyticsTrackerImpl
        // Builds the same properties as trackModalButtonTapped and differs only in the event name.
        AnalyticsTrackerImpl.buildDeskProperties(
            type,
            card.cardId,
            Pair("card_type", type),
            Pair("card_index", getState().requireValue().cardIndex),
            Pair("number_cards_shown", getState().requireValue().cardListSize)
        ).let {
            it["button_text"] = text
            tracker.sendTrackEvent("Office Page - Card Details Action Button Tapped", it)
        }

    }

    // ------------------ Events ------------------

    fun handleAction(event: CardEvent) {
        // UI code calls this. The action places the event on the queue, and the collector later
        // passes it to handleIntent.
        viewModelScope.launch { SendIntentAction(this@CardViewModel, event)() }
    }

    /**
     * Handles one queued event (CardStateCollector calls this for each, in order).
     */
    fun handleIntent(intent: CardEvent) {
        // Intents that only change the state type leave the opening of a screen to whoever
        // observes the state. Unmatched intents are ignored.
        when (intent) {
            is LoadCardIntent -> getState().setValue(
                getState().requireValue().copy(card = intent.card, cardIndex = intent.cardIndex, cardListSize = intent.cardSize)
            )
            is CardUpdateIntent -> getState().setValue(getState().requireValue().copy(card = intent.card))
            is MarkAsPickedUpIntent -> loadCardsForDate(intent.pickedUpDate)
            is SignOutClickIntent -> signOut(intent.signedOutDate)
            is SendEmailClickIntent -> getState().setValue(getState().requireValue().copy(emailAddress = intent.emailAddress))
            // The menu's "cancel delivery" deletes the delivery the card shows.
            is RemoveCardIntent -> reload()
            // The menu's "resend notice" notifies the delivery's recipient again.
            is ResendNotificationIntent -> refresh()
            // The menu's other items: the visitor to the contacts, the delivery's or the invite's edit, the invite again
            // (CardActivity opens each).
            is OpenDetailsIntent -> showAddContact()
            is EditCardIntent -> showMenuItem(CardLoadState.EDIT_DELIVERY)
            is ShareCardIntent -> showMenuItem(CardLoadState.EDIT_INVITE)
            is ViewHistoryIntent -> showMenuItem(CardLoadState.INVITE_AGAIN)
            // The menu's item for an invite due now (menu_show_qr) signs its visitor in.
            is ShowQrIntent -> viewModelScope.launch { SignInVisitorAction(this@CardViewModel)() }
            // A desk row's buttons, by ButtonType's order (ReservationActionListener): Cancel releases the
            // reservation, Check in checks the desk in; Edit and a tap on the row open the desk, through the
            // caller (CardActivity.finishWithResult); a row that books a desk opens the planner.
            is ReservationPrimaryButtonIntent -> viewModelScope.launch { releaseDesk(checkedInCard, this@CardViewModel, intent.reservation) }
            is ReservationSecondaryButtonIntent -> viewModelScope.launch { checkInDesk(checkedInCard, this@CardViewModel, intent.reservation) }
            is ReservationTertiaryButtonIntent -> getState().setValue(getState().requireValue().copy(type = CardLoadState.EDIT_DESK, reservation = intent.reservation))
            is ViewDeskIntent -> getState().setValue(getState().requireValue().copy(type = CardLoadState.VIEW_DESK, reservation = intent.reservation))
            is ViewScheduleIntent -> showMenuItem(CardLoadState.VIEW_SCHEDULE)
            else -> Unit
        }
    }

    /** The card menu item whose screen [CardActivity] opens. */
    private fun showMenuItem(type: CardLoadState) = getState().setValue(getState().requireValue().copy(type = type))
}
