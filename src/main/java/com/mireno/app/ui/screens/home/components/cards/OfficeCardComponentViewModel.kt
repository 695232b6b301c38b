package com.mireno.app.ui.screens.home.components.cards

import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import analytics.AnalyticsTracker2
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import card.Card
import app.card.EntryCard
import app.card.InviteCard
import app.card.ScreeningCheckInCard
import app.card.StateError
import app.card.VisitCard
import com.mireno.app.R
import com.mireno.data.legacy.models.Reservation
import app.core4.LiveDataUtils
import core.isPastDate
import kotlinx.coroutines.launch
import app.models.parcelable.Location2
import app.home.support.WebPage
import app.home.signin.BookOfficeCoroutine
import app.home.signin.CancelReservationCoroutine
import app.home.signin.CheckInLambda
import app.home.signin.CheckInReservationCoroutine
import app.home.signin.ComponentIntent
import app.home.signin.ComponentStateFactory
import app.home.signin.ComponentType
import app.home.signin.LoadOfficeCardsRoutine
import app.home.signin.ObserveOfficeStateCoroutine
import app.home.signin.OfficeCardComponentState
import app.home.signin.RemoveOfficeCardRoutine
import app.zalrero.SendEventLambda
import app.home.signin.SignInLambda
import app.home.signin.SignOutLambda
import optional.Absent
import optional.Present
import repository.NetworkRepository
import app.schema.FormFieldInput
import app.schema.NewInviteInput
import timber.log.Timber
import tracking.AnalyticsTrackerImpl
import app.accounts.result.UserManager
import app.util2.logStateEvent
import java.util.Date

class OfficeCardComponentViewModel constructor(
    val context: Context,
    val analytics: AnalyticsTracker,
    val networkRepository: NetworkRepository,
    val officeLocationManager: LocationManager2,
    val featureConfigManager: RoomMeetingsState,
    val envoyAccountConfig: DeskLocator,
    val userManager: UserManager
) : ViewModel() {
    companion object {
        /**
         * Inserts at selectedCardIndex, which shifts the card already there to selectedCardIndex +
         * 1. Only when that pushes the list past maxCardCount is the shifted card dropped, so the
         * insert acts as a replace. With 3 cards, a max of 3 and an insert at 1, the size reaches
         * 4 and the old card at 1 (now at 2) is removed.
         */
        fun insertCard(
            viewModel: OfficeCardComponentViewModel,
            card: Card,
            selectedCardIndex: Int
        ) {
            // Replace the selected card and remove the next card if required
            LiveDataUtils.requireValue<OfficeCardComponentState>(viewModel.uiStateLiveData).cardList.add(selectedCardIndex, card)
            val state = LiveDataUtils.requireValue<OfficeCardComponentState>(viewModel.uiStateLiveData)
            val cardList = state.cardList
            // Strictly greater: when the size equals maxCardCount after the insert, nothing is
            // removed.
            if (state.maxCardCount < cardList.size) {
                cardList.removeAt(selectedCardIndex + 1)
            }

            // The card list was changed in place, so observers only hear of it through this value
            // assignment. It throws IllegalStateException when no active location exists.
            val currentState = LiveDataUtils.requireValue(viewModel.uiStateLiveData)
            val location = viewModel.officeLocationManager.findActiveLocation()
                ?: throw IllegalStateException("${Location2::class.java} is not found.")
            viewModel.uiStateLiveData.value = currentState.withLocationName(location.name)
        }

        fun startPreScreening(
            viewModel: OfficeCardComponentViewModel,
            invitePreRegistrationUrl: String?,
            accessApprovalStatus: Boolean,
            skipPreScreening: Boolean,
            preScreeningDialogFragment: () -> Unit
        ) {
            // The dialog is used only when pre-screening is skipped and access is approved. Every
            // other combination goes to the pre-registration URL.
            if (skipPreScreening && accessApprovalStatus) {
                preScreeningDialogFragment()
            } else {
                // The let block yields Unit when a URL exists, so action is null only when
                // invitePreRegistrationUrl is null.
                val action = invitePreRegistrationUrl?.let { url ->
                    viewModel.uiStateLiveData.value = LiveDataUtils.requireValue(viewModel.uiStateLiveData)
                        .withNavigation(WebPage(url))
                }
                if (action == null) {
                    // If we are going straight to pre-registration URL, and we couldn't find
                    // it, show error message.
                    Timber.e("Failed to launch pre-screening after creating invite, no preregistration URL was found.")
                    viewModel.showError(
                        error = StateError(
                            titleId = R.string.defaultErrorTitle,
                            messageId = R.string.defaultGenericErrorMessage,
                            iconId = R.drawable.ic_gator_sad
                        )
                    )
                }
            }
        }
    }

    val uiState: Lazy<MutableLiveData<OfficeCardComponentState>> = lazy(ComponentStateFactory.stateFactory)
    val cardUiState = lazy(ComponentStateFactory.fourthListFactory)

    val uiStateLiveData: MutableLiveData<OfficeCardComponentState>
        get() = uiState.value

    /**
     * Starts observing office state, then does the first load with the loading state shown. If
     * every feature is off, refreshCards returns before that and the state is left as the factory
     * built it.
     */
    init {
        viewModelScope.launch(block = ObserveOfficeStateCoroutine(
            this,
            null
        ))
        refreshCards(isRefresh = false)
    }

    fun isLoading(): Boolean = LiveDataUtils.requireValue(uiStateLiveData).type == ComponentType.LOADING

    fun refreshOffice(inviteId: String) {
        viewModelScope.launch(block = CancelReservationCoroutine(this, inviteId, null))
    }

    fun updateReservation(reservation: Reservation, position: Int) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
        viewModelScope.launch(block = CheckInReservationCoroutine(this, reservation, position, null))
    }

    /**
     * Returns without any request or state change when all six features are disabled. A refresh
     * (isRefresh = true) skips switching to the loading state.
     */
    fun refreshCards(isRefresh: Boolean) {
        val featureSelection = featureConfigManager.state
        val deliveriesEnabled = featureSelection.deliveries.desksFeatureConfiguration
        val visitorsEnabled = featureSelection.visitorList
        // Either verification feature alone enables the health lounge cards.
        val healthLoungeEnabled = featureSelection.testResultVerification || featureSelection.vaccinationVerification
        val qrSignInEnabled = featureSelection.employeeRegistration
        val enableEmployeeScheduling = featureSelection.employeeScheduling
        val enableWorkplaceInvites = featureSelection.workplaceInvites

        // Don't make a network request if validation indicates request isn't required
        if (!deliveriesEnabled && !visitorsEnabled && !qrSignInEnabled && !enableEmployeeScheduling && !enableWorkplaceInvites && !healthLoungeEnabled) {
            return
        }

        if (!isRefresh) {
            uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
        }

        viewModelScope.launch(block = LoadOfficeCardsRoutine(
                this,
                deliveriesEnabled,
                visitorsEnabled,
                qrSignInEnabled,
                enableEmployeeScheduling,
                enableWorkplaceInvites,
                healthLoungeEnabled,
                null
            )
        )
    }

    fun rescheduleVisit(selectedCardIndex: Int, inviteId: String?, checkInDate: Date?) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
            .withLoading()

        viewModelScope.launch(block = RemoveOfficeCardRoutine(this,
                inviteId,
                checkInDate,
                selectedCardIndex,
                null
            )
        )
    }

    fun showError(error: StateError) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
            .withError(error)
    }

    /**
     * Refreshes with isRefresh = true so the error set just above is not immediately replaced by
     * the loading state.
     */
    fun showErrorMessage(@StringRes title: Int?, @StringRes message: Int?, @DrawableRes icon: Int?) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
            .withError(error = StateError(titleId = title, messageId = message, iconId = icon))
        refreshCards(isRefresh = true)
    }

    /**
     * The order of precedence is: the pre-registration URL, then a direct sign-in for presigned
     * approved cards, then booking for a past check-in date, otherwise a new invite check-in.
     */
    fun onCheckInTapped(card: ScreeningCheckInCard, selectedCardIndex: Int) {
        // Track analytics first
        logStateEvent(analytics, "MOBILE_CHECK_IN_TAPPED", screen = "home")
        AnalyticsTracker2.flowTimerTrack("Flow Time - Sign-In on Home Screen", null)

        // Delegate to pre-registration flow if URL is available
        val action = card.preregistrationUrls?.let { url ->
            uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withNavigation(WebPage(url))
        }

        // Check in directly if presigned and approved
        if (action == null) {
            // A null approvalStatus counts the same as "approved".
            if (card.isPresigned && (card.approvalStatus == null || card.approvalStatus == "approved")) {
                checkInWithCard(cardId = card.cardId, card = card)
            } else {
                // A past check-in date goes through BookOfficeCoroutine instead of creating a new
                // invite.
                if (card.checkInDate.isPastDate()) {
                    uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
                    viewModelScope.launch(block = BookOfficeCoroutine(this, card, selectedCardIndex, null))
                } else {
                    startCheckIn(card, selectedCardIndex)
                }
            }
        }
    }

    fun startCheckIn(card: ScreeningCheckInCard, selectedCardIndex: Int) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()

        // Throws ClassCastException unless userManager is a SessionManager2.
        val user = (userManager as SessionManager2).requireUser()
        // locationId, flowDataField and flowDataValue are required. A null in any of them throws
        // IllegalStateException after the loading state has already been set.
        val newInvite = NewInviteInput(
            numAdditionalGuests = Present(0),
            email = user.email?.let { Present(it) } ?: Absent,
            guestId = user.fullName?.let { Present(it) } ?: Absent,
            checkInDate = card.checkInDate,
            fullName = user.fullName,
            locationId = card.locationId ?: throw IllegalStateException("${String::class.java} is not found."),

            optOut = Present(false),
            phone = user.phoneNumber?.let { Present(it) } ?: Absent,
            notes = Present(""),
            visitReason = null,
            indicatesFeeling = null,
            formFields = listOf(
                FormFieldInput(
                    card.flowDataField ?: throw IllegalStateException("${String::class.java} is not found."),
                    card.flowDataValue ?: throw IllegalStateException("${String::class.java} is not found.")
                )
            )
        )

        viewModelScope.launch(block = CheckInLambda(this, newInvite, selectedCardIndex, card, null))
    }

    /**
     * number_cards_shown is the card list size at tap time. button_text carries the type argument.
     * analytics must be an AnalyticsTrackerImpl or the cast throws.
     */
    fun trackCardAction(cardIndex: Int, type: String, cardIdentifier: String, cardType: String) {
        val cardCount = LiveDataUtils.requireValue(uiStateLiveData).cardList.size
        val tracker = analytics as AnalyticsTrackerImpl
        val properties = AnalyticsTrackerImpl.cardProperties(
            cardType,
            cardIdentifier,
            "card_type" to cardType,
            "card_index" to cardIndex,
            "number_cards_shown" to cardCount
        )
        properties["button_text"] = type
        tracker.trackEvent("Office Page - Card Actions Button Tapped", properties)
    }

    fun handleCardAction(action: ComponentIntent) {
        viewModelScope.launch(block = SendEventLambda(this, action, null))
    }

    fun trackCheckInFailure(message: String?) {
        logStateEvent(analytics, "MOBILE_CHECK_IN_FAILURE", screen = "home", exception = message?.let { Throwable(it) })
    }

    fun checkInWithCard(cardId: String, card: VisitCard) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
        // Only screening check-in cards are tagged as a manual mobile sign-in. Every other card
        // sends a null source.
        val source = if (card is ScreeningCheckInCard) "mobile_manual_sign_in" else null

        viewModelScope.launch(block = SignInLambda(this, cardId, source, card, null))
    }

    fun signOutVisitor(card: VisitCard, checkoutDate: Date) {
        // An EntryCard has no separate invite id, so its entryId fills both slots. Other card
        // kinds throw before the loading state is set.
        val (inviteId, identifier) = when (card) {
            is InviteCard -> card.inviteId to card.entryId
            is EntryCard -> card.entryId to card.entryId
            else -> throw IllegalStateException("Unexpected card encountered when signing out visitor. Card was: ${card.kind}")
        }

        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()

        viewModelScope.launch(block = SignOutLambda(this, inviteId, checkoutDate, card, identifier, null))
    }
}
