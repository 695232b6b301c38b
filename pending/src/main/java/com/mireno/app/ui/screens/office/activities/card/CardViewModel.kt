/*
 * Holds the state of one card's detail screen as a LiveData of CardUiState and turns user actions
 * into network calls whose outcomes become new state. Intents sent through sendIntent go into a
 * channel that watchIntents drains inside viewModelScope from construction onward. The load and
 * watch work lives in i2 helpers, which receive this view model as their model. The action methods
 * markAsPickedUp, signInVisitor and signOutVisitor share one shape: they skip when the status is
 * LOADING, set loading, call the repository, and then set a result status or call showError with a
 * retry. The can* checks read the current card to decide which actions apply.
 */
package com.mireno.app.ui.screens.office.activities.card

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.models.Reservation
import d5.DateUtils
import app.core.FeatureFlagProvider
import d5.ViewUtils
import i2.CardIntent
import i2.CardUiState
import i2.genericRetry
import i2.loadCard
import i2.loadVisitor
import i2.networkRetry
import i2.watchCard
import i2.watchIntents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import handlers.IntentHandler
import n1.Card
import qa.IntentChannelFactory
import queries.ReservationByIdQuery
import app.core4.requireValue
import app.schema.EnvoyAccountConfig
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import a1.ResultMapper
import api.ApiResult
import repository.NetworkRepository
import j0.ErrorMapper
import java.util.Date

/**
 * Implements IntentHandler<CardIntent>, so the i2 helpers and the intent loop can call showError
 * and sendIntent on it.
 */
class CardViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val networkRepository: NetworkRepository,
    private val featureFlagProvider: FeatureFlagProvider,
    private val envoyAccountConfig: EnvoyAccountConfig,
    private val userManager: UserManager,
) : ViewModel(), IntentHandler<CardIntent> {

    /**
     * Starts from a default CardUiState instead of null, so the many requireValue reads have a
     * value from the first access.
     */
    val uiState: MutableLiveData<CardUiState> by lazy { MutableLiveData(CardUiState()) }
    private val intentChannel by lazy { IntentChannelFactory.create<CardIntent>(Int.MAX_VALUE) }

    init {
        // Launched in init, so intents are consumed for as long as viewModelScope lives. That
        // scope is cancelled when the view model is cleared.
        viewModelScope.launch { intentChannel.watchIntents() }
        userManager.setScreenName(CardViewModel::class.simpleName)
    }

    /**
     * Each launch* wrapper starts its i2 helper in viewModelScope and returns the Job. It passes
     * this view model as model so the helper can write uiState and report errors.
     */
    private fun launchLoadCard() = viewModelScope.launch {
        loadCard(
            model = this@CardViewModel,
            userManager = userManager,
            networkRepository = networkRepository,
            analytics = analytics,
        )
    }

    private fun launchLoadVisitor() = viewModelScope.launch {
        loadVisitor(
            model = this@CardViewModel,
            userManager = userManager,
            networkRepository = networkRepository,
            analytics = analytics,
        )
    }

    /**
     * Loads the reservation of a visitor card and moves the card to the desk booking state.
     */
    private suspend fun loadReservation(card: Card.VisitorCard, reservationId: String) {
        val query = ReservationByIdQuery(reservationId)
        // The Apollo query is wrapped by ResultMapper with ErrorMapper and then safeCall, which
        // yields the ApiResult that the when below splits three ways.
        val result = networkRepository.safeCall(
            ResultMapper.toResult(
                ResultMapper.withErrors(networkRepository.apolloClient.query(query), ErrorMapper),
            ),
            true,
        )

        when (result) {
            is ApiResult.Success -> {
                val reservation = Reservation(result.data.reservation.fragments.reservationDetails)
                // The card instance is changed in place and then put into a copied state, so
                // observers get a new CardUiState value.
                card.desk = reservation.desk
                card.reservation = reservation
                uiState.value = uiState.requireValue().copy(
                    status = CardStatus.BOOK_DESK,
                    card = card,
                )
            }
            is ApiResult.GenericError -> showError(
                R.string.generic_error_try_again,
            ) { genericRetry(this) }
            is ApiResult.NetworkError -> showError(
                R.string.generic_network_error_message,
            ) { networkRetry(this) }
        }
    }

    private fun launchWatchCard() = viewModelScope.launch {
        watchCard(
            context = context,
            model = this@CardViewModel,
            featureFlagProvider = featureFlagProvider,
            envoyAccountConfig = envoyAccountConfig,
            networkRepository = networkRepository,
        )
    }

    /**
     * Keeps every other state field and only swaps the status and the error fields. The action is
     * stored so the UI can attach it to its retry control.
     */
    override fun showError(resourceId: Int?, action: ((View) -> Unit)?) {
        uiState.value = uiState.requireValue().copy(
            status = CardStatus.ERROR,
            errorMessageId = resourceId,
            errorAction = action,
        )
    }

    fun canSignIn(): Boolean {
        val card = uiState.requireValue().card
        val visitor = uiState.requireValue().visitor
        // An invite only counts when its visitor is someone other than the current user
        val isCurrentUserCard = visitor != null && visitor.email == userManager.currentUser().email

        // Worked case: an INVITE card whose visitor email equals the current user's email gives
        // isCurrentUserCard true and so false here. A VISITOR card passes on the next line
        // whatever its visitor is.
        val isValidVisitorCard = visitor != null && !isCurrentUserCard && card?.cardType == CardType.INVITE
        val isValidGuestCard = card?.cardType == CardType.VISITOR

        return isValidVisitorCard || isValidGuestCard
    }

    fun canBookDesk(): Boolean {
        val card = uiState.requireValue().card

        // Only an InviteCard can book a desk, and only with no desk yet, not signed in, and a
        // visit date of today. Any other card type returns false.
        return if (card is Card.InviteCard) {
            card.desk == null && !card.isSignedIn && DateUtils.isToday(card.visitDate)
        } else {
            false
        }
    }

    fun canSignOut(): Boolean {
        val card = uiState.requireValue().card

        // A null card or a null arrivalDate makes the chain null, and `== true` turns that into
        // false. The result is true only for arrivals before now.
        val isValidCard = card?.arrivalDate?.let { DateUtils.isBeforeNow(it) } == true

        // An InviteCard needs no desk, a sign-in and an email. A GuestCard needs only a visitor.
        // Both need the past arrival from above.
        return if (card is Card.InviteCard) {
            isValidCard && card.desk == null && card.isSignedIn && card.email != null
        } else if (card is Card.GuestCard) {
            isValidCard && card.visitor != null
        } else {
            false
        }
    }

    fun markAsPickedUp(dateTime: Date): Job = viewModelScope.launch {
        // This guard drops a second tap while a request is in flight, because the status stays
        // LOADING until the result branch replaces it.
        if (uiState.requireValue().status != CardStatus.LOADING) {
            uiState.value = uiState.requireValue().asLoading()

            val card = uiState.requireValue().card

            if (card == null) {
                throw IllegalStateException("No card found when attempting to mark as picked up.")
            } else {
                // The tap is tracked before the network call, so it is counted even when the call
                // fails.
                trackActionButtonTapped(context.getString(R.string.mark_picked_up), card)
            }

            val result = networkRepository.markPickedUp(
                packageId = card.deliveryId,
                dateTime = dateTime,
            )

            when (result) {
                is ApiResult.Success -> {
                    // The date the caller passed in, not the server's time, is stored as the
                    // pickup time.
                    uiState.value = uiState.requireValue().copy(
                        status = CardStatus.PICKED_UP,
                        pickedUpDate = dateTime,
                    )
                }
                is ApiResult.GenericError -> showError(
                    R.string.generic_error_try_again,
                ) { this@CardViewModel.markAsPickedUp(dateTime) }
                is ApiResult.NetworkError -> showError(
                    R.string.generic_network_error_message,
                ) { this@CardViewModel.markAsPickedUp(dateTime) }
            }
        }
    }

    fun addContact() {
        val state = uiState.requireValue()

        // Only the status changes, and what happens next is up to whatever observes ADD_CONTACT.
        uiState.value = state.copy(status = CardStatus.ADD_CONTACT)
    }

    fun trackModalButtonTapped(buttonText: String, card: Card) {
        val eventName = "Office Page - Card Details Modal Button Tapped"
        val state = uiState.requireValue()

        val cardType = card.cardType.name
        val cardIndex = state.cardIndex
        val cardsShown = state.numberCardsShown
        val deliveryId = card.deliveryId
        // The base properties come from analytics.eventProperties with the card type, delivery id,
        // card index and shown count. The button text and the analytics defaults are added to the
        // returned map before tracking.
        val defaultProps = analytics.eventProperties(
            cardType,
            deliveryId,
            "card_type" to cardType,
            "card_index" to cardIndex,
            "number_cards_shown" to cardsShown,
        )
        defaultProps["button_text"] = buttonText

        analytics.addDefaults(defaultProps)
        analytics.client.track(eventName, defaultProps)
    }

    /**
     * Tracking call for when the user taps one of the card's action buttons.
     */
    fun trackActionButtonTapped(buttonText: String, card: Card) {
        // Builds the same properties as trackModalButtonTapped and differs only in the event name.
        val eventName = "Office Page - Card Details Action Button Tapped"
        val state = uiState.requireValue()

        val cardType = card.cardType.name
        val cardIndex = state.cardIndex
        val cardsShown = state.numberCardsShown
        val deliveryId = card.deliveryId
        val props = analytics.eventProperties(
            cardType,
            deliveryId,
            "card_type" to cardType,
            "card_index" to cardIndex,
            "number_cards_shown" to cardsShown,
        )
        props["button_text"] = buttonText

        analytics.addDefaults(props)

        // Track the event
        analytics.client.track(eventName, props)
    }

    override fun sendIntent(intent: CardIntent) {
        // Each intent is sent from its own coroutine, so callers on the main thread never suspend
        // on the channel.
        viewModelScope.launch { intentChannel.send(intent) }
    }

    fun signInVisitor(): Job = viewModelScope.launch {
        if (uiState.requireValue().status != CardStatus.LOADING) {
            uiState.value = uiState.requireValue().asLoading()

            val card =
                (uiState.requireValue().card as? Card.InviteCard) ?: error("No InviteCard found when attempting to sign in visitor.")

            // The scheduled sign-in event is sent before the request, with the current time, so it
            // is recorded even if the sign-in then fails.
            analytics.trackScheduledSignIn(
                card.visitorId,
                card.isPreRegistered,
                card.email,
                card.email,
                card.visitDate.toString(),
                Date().toString(),
                card.visitor.flowId,
                false,
            )

            when (val result = networkRepository.signInVisitor(card.visitor.id)) {
                is ApiResult.Success -> {
                    // The first returned contact's id is used as the host. With no contacts, an
                    // empty string goes to analytics.
                    val hostIdentityId = result.data.contacts.firstOrNull()?.id
                    analytics.trackSignedInTransaction(
                        card.visitorId,
                        card.visitor.isPresigned,
                        card.email,
                        card.visitor.locationId,
                        card.visitor.dateArrivalTime.toString(),
                        card.arrivalDate.toString(),
                        hostIdentityId ?: "",
                        card.entryType,
                    )
                    uiState.value = uiState.requireValue().copy(status = CardStatus.SIGN_IN_VISITOR)
                }
                is ApiResult.GenericError -> {
                    when (result.code) {
                        // A 409 response shows the already-signed-in message with no retry action,
                        // so the UI offers nothing to repeat.
                        409 -> showError(R.string.sign_in_visitor_already_signed_in)
                        else -> showError(
                            R.string.generic_error_try_again,
                        ) { this@CardViewModel.signInVisitor() }
                    }
                }
                is ApiResult.NetworkError -> showError(
                    R.string.generic_network_error_message,
                ) { this@CardViewModel.signInVisitor() }
            }
        }
    }

    fun signOutVisitor(dateTime: Date): Job = viewModelScope.launch {
        if (uiState.requireValue().status != CardStatus.LOADING) {
            uiState.value = uiState.requireValue().asLoading()

            // Use the cardId of a VisitorCard when it has one, otherwise the card's deliveryId
            val card = uiState.requireValue().card ?: error("No card found when attempting to sign out visitor.")
            // Worked case: a VisitorCard with a cardId uses that cardId. A VisitorCard with a null
            // cardId, or any other card, uses deliveryId. If both are null, it throws.
            val deliveryId = (card as? Card.VisitorCard)?.cardId ?: card.deliveryId
                ?: error("No card ID found when attempting to sign out visitor.")

            // Signout the visitor using the deliveryId
            val userId = userManager.currentUser().id
            // The current user's id is sent as commDeliveredByUserId alongside the chosen id and
            // the exit time.
            val result = networkRepository.signOutVisitor(
                deliveryId = deliveryId,
                exitTime = dateTime,
                commDeliveredByUserId = userId,
            )

            when (result) {
                is ApiResult.Success -> {
                    // The card is read from state again after the call. The analytics call then
                    // depends on its type, and a VisitorCard records both a scheduled and an
                    // unscheduled sign-out.
                    when (val card = uiState.requireValue().card) {
                        is Card.InviteCard -> analytics.trackSignOut(
                            card.visitorId,
                            card.email,
                            card.visitor.locationId,
                            card.arrivalDate.toString(),
                            Date().toString(),
                        )
                        is Card.GuestCard -> analytics.trackSignOut(
                            card.visitor?.id,
                            card.email,
                            card.visitor?.locationId,
                            card.arrivalDate.toString(),
                            Date().toString(),
                        )
                        is Card.VisitorCard -> {
                            analytics.trackScheduledSignOut(
                                card.visitorId,
                                card.cardId,
                                card.visitor.locationId,
                                card.arrivalDate.toString(),
                                Date().toString(),
                                true,
                            )
                            analytics.trackUnscheduledSignout(
                                card.visitorId,
                                card.cardId,
                                card.visitor.locationId,
                                card.visitor.dateArrivalTime.toString(),
                                card.arrivalDate.toString(),
                                Date().toString(),
                            )
                        }
                        else -> ViewUtils.noOp
                    }

                    // The status is set only after tracking, so observers reacting to
                    // SIGN_OUT_VISITOR come after the analytics calls.
                    uiState.value = uiState.requireValue().copy(
                        status = CardStatus.SIGN_OUT_VISITOR,
                    )
                }
                is ApiResult.GenericError -> showError(
                    R.string.generic_error_try_again,
                ) { this@CardViewModel.signOutVisitor(dateTime) }
                is ApiResult.NetworkError -> showError(
                    R.string.generic_network_error_message,
                ) { this@CardViewModel.signOutVisitor(dateTime) }
            }
        }
    }
}
