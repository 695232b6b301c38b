/*
 * Drives the home screen's office cards: one OfficeCardComponentState lives in a MutableLiveData
 * and is replaced with loading, error, navigation or menu states as cards load and the user acts
 * on them. Card intents are queued on an unlimited channel through handleCardAction or onIntent,
 * and handleIntent routes an intent to the check-in, sign-out, booking, refresh or navigation
 * methods. Network work runs in viewModelScope coroutines through helper functions, most of them
 * given this view model, and the methods here usually set the loading state before launching them.
 * Every read uses requireValue, so the LiveData must already hold a state.
 */
package com.mireno.app.ui.screens.home.components.cards

import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import analytics.LoadTimeTracker
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.card.VisitCard as Card
import app.card.EntryCard
import app.card.InviteCard
import app.card.CheckInReminderCard
import app.card.CheckedInCard
import app.card.ScreeningCheckInCard
import app.card.StateError
import app.card.VisitCard
import com.mireno.app.R
import com.mireno.data.legacy.models.Reservation
import app.core4.LiveDataUtils
import app.core4.isPast
import kotlinx.coroutines.launch
import app.models.parcelable.Location2
import app.home.support.WebPage
import app.home.support.OfficeCardArgs
import app.home.support.Schedule
import app.home.support.ViewDesk
import app.home.support.MapsArgs
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import app.home.signin.CardButtonClickIntent
import app.home.signin.CardOverflowMenuButtonClickIntent
import app.home.signin.CardClickIntent
import app.home.signin.CardTextClickIntent
import app.home.signin.EmployeeIntent
import app.home.signin.CardNegativeButtonClickIntent
import app.home.signin.CardPositiveButtonClickIntent
import app.home.signin.DeskFilters
import app.home.signin.OfficeCardRefreshEvent
import app.home.signin.ResetCardsIntent
import app.home.signin.ScreeningCardCompletedIntent
import app.home.signin.SignOutConfirmIntent
import app.home.signin.ViewScheduleClickIntent
import app.home.signin.bookOffice
import app.home.signin.cancelReservation
import app.home.signin.checkInLambda
import app.home.signin.checkInReservation
import app.home.signin.ComponentIntent
import app.home.signin.ComponentStateFactory
import app.home.signin.ComponentType
import app.home.signin.loadOfficeCards
import app.home.signin.loadOfficeCard
import app.home.signin.updateOfficeCard
import app.card.WorkplaceVisitRequestCard
import app.home.signin.observeOfficeState
import app.home.signin.OfficeCardComponentState
import app.home.signin.removeOfficeCard
import kotlinx.coroutines.channels.Channel
import app.home.signin.signInLambda
import app.home.signin.signOutLambda
import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional.Present
import api.repository.EnvoyApiRepository as NetworkRepository
import app.schema.InputFieldDataInput
import app.schema.NewInviteInput
import timber.log.Timber
import app.accounts.result.UserManager
import app.util2.logStateEvent
import java.util.Date

/**
 * The dependencies are public vals, so any code holding the view model can read the repository,
 * managers and analytics tracker, including the helpers launched with
 * this@OfficeCardComponentViewModel.
 */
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
         * Puts card at selectedCardIndex and, if the list then holds more than maxCardCount, drops
         * the card pushed to the next index, so in a full list the old card is replaced. Example
         * with maxCardCount 3: inserting X at index 1 into [A, B, C] gives [A, X, B, C]; four
         * exceeds three, so index 2 (B) is removed, leaving [A, X, C]. With room left, X is simply
         * inserted.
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
            if (state.maxCardCount < cardList.size) {
                cardList.removeAt(selectedCardIndex + 1)
            }

            // Changing the list in place does not notify LiveData observers; assigning a new state
            // value does, and that value carries the active location's name. With no active
            // location this throws after the list has already been changed.
            val currentState = LiveDataUtils.requireValue(viewModel.uiStateLiveData)
            val location = viewModel.officeLocationManager.findActiveLocation()
                ?: throw IllegalStateException("${Location2::class.java} is not found.")
            viewModel.uiStateLiveData.value = currentState.withLocationName(location.name)
        }

        /**
         * When skipPreScreening and accessApprovalStatus are both true, the callback runs.
         * Otherwise the state navigates to the pre-registration URL, and a null URL logs and shows
         * the generic error instead.
         */
        fun startPreScreening(
            viewModel: OfficeCardComponentViewModel,
            invitePreRegistrationUrl: String?,
            accessApprovalStatus: Boolean,
            skipPreScreening: Boolean,
            preScreeningDialogFragment: () -> Unit
        ) {
            if (skipPreScreening && accessApprovalStatus) {
                preScreeningDialogFragment()
            } else {
                // The assignment inside let leaves action as Unit when a URL exists and null only
                // when invitePreRegistrationUrl is null, which is what the check below tests.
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
                            titleResId = R.string.defaultErrorTitle,
                            messageResId = R.string.defaultGenericErrorMessage,
                            iconResId = R.drawable.ic_gator_sad
                        )
                    )
                }
            }
        }
    }

    /**
     * Created by ComponentStateFactory.stateFactory on the first access of uiStateLiveData; every
     * state change in this class goes through that one LiveData.
     */
    val uiState: Lazy<MutableLiveData<OfficeCardComponentState>> = lazy(ComponentStateFactory.stateFactory)
    /**
     * UNLIMITED capacity means send never suspends waiting for room, so any number of card intents
     * can be buffered before they are read.
     */
    val cardUiState = Channel<ComponentIntent>(Channel.UNLIMITED)

    val uiStateLiveData: MutableLiveData<OfficeCardComponentState>
        get() = uiState.value

    /**
     * Starts observeOfficeState and then the first load with isRefresh = false, so the state shows
     * loading while the first cards are fetched, unless every card feature is off.
     */
    init {
        viewModelScope.launch { observeOfficeState(this@OfficeCardComponentViewModel) }
        refreshCards(isRefresh = false)
    }

    /**
     * True only while the state type is LOADING; error, navigation and menu states count as not
     * loading.
     */
    fun isLoading(): Boolean = LiveDataUtils.requireValue(uiStateLiveData).type == ComponentType.LOADING

    fun refreshOffice(inviteId: String) {
        viewModelScope.launch { cancelReservation(this@OfficeCardComponentViewModel, inviteId) }
    }

    /**
     * Shows loading, then launches checkInReservation with the reservation and the card's position
     * in the list.
     */
    fun updateReservation(reservation: Reservation, position: Int) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
        viewModelScope.launch { checkInReservation(this@OfficeCardComponentViewModel, reservation, position) }
    }

    /**
     * Reads six feature switches from featureConfigManager.state and passes them to
     * loadOfficeCards. The health lounge counts as on when either test-result or vaccination
     * verification is on.
     */
    fun refreshCards(isRefresh: Boolean) {
        val featureSelection = featureConfigManager.state
        val deliveriesEnabled = featureSelection.deliveries.enabled
        val visitorsEnabled = featureSelection.visitorList
        val healthLoungeEnabled = featureSelection.testResultVerification || featureSelection.vaccinationVerification
        val qrSignInEnabled = featureSelection.employeeRegistration
        val enableEmployeeScheduling = featureSelection.employeeScheduling
        val enableWorkplaceInvites = featureSelection.workplaceInvites

        // Don't make a network request if validation indicates request isn't required
        if (!deliveriesEnabled && !visitorsEnabled && !qrSignInEnabled && !enableEmployeeScheduling && !enableWorkplaceInvites && !healthLoungeEnabled) {
            // With all six off, this returns before touching the state, so no loading state is
            // shown and nothing is fetched.
            return
        }

        // A refresh (isRefresh = true) skips the loading state, so the current state stays on
        // screen while cards reload; a first load or a reset shows loading.
        if (!isRefresh) {
            uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
        }

        viewModelScope.launch { loadOfficeCards(
                deliveriesEnabled,
                visitorsEnabled,
                qrSignInEnabled,
                enableEmployeeScheduling,
                enableWorkplaceInvites,
                healthLoungeEnabled,
            )
        }
    }

    /**
     * Precondition: inviteId and checkInDate are non-null, since removeOfficeCard receives them
     * through !!.
     */
    fun rescheduleVisit(selectedCardIndex: Int, inviteId: String?, checkInDate: Date?) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
            .withLoading()

        viewModelScope.launch { removeOfficeCard(
                inviteId!!,
                checkInDate!!,
                selectedCardIndex,
            )
        }
    }

    /**
     * Sets the error state only and does not reload the cards.
     */
    fun showError(error: StateError) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
            .withError(error)
    }

    /**
     * Each resource id may be null. The reload afterwards uses isRefresh = true, which skips the
     * loading state, so the error just set is not replaced by loading at once.
     */
    fun showErrorMessage(@StringRes title: Int?, @StringRes message: Int?, @DrawableRes icon: Int?) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
            .withError(error = StateError(titleResId = title, messageResId = message, iconResId = icon))
        refreshCards(isRefresh = true)
    }

    /**
     * Takes exactly one path per tap. A pre-registration URL opens that page; otherwise an
     * approved presigned card signs in at once; otherwise a past check-in date books the office,
     * and a date not yet past creates an invite through startCheckIn. Example: with no URL,
     * isPresigned false and checkInDate earlier than now, the state turns to loading and
     * bookOffice runs.
     */
    fun onCheckInTapped(card: ScreeningCheckInCard, selectedCardIndex: Int) {
        // Track analytics first
        analytics.logStateEvent("MOBILE_CHECK_IN_TAPPED", category = "home")
        // The event and the timer start before any branch is chosen, including the branch that
        // only opens a web page.
        LoadTimeTracker.start("Flow Time - Sign-In on Home Screen", null)

        // Delegate to pre-registration flow if URL is available
        val action = card.preregistrationUrls?.let { url ->
            uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withNavigation(WebPage(url))
        }

        // Check in directly if presigned and approved
        if (action == null) {
            // A null approvalStatus counts as approved; any value other than "approved" falls
            // through to the date check.
            if (card.isPresigned && (card.approvalStatus == null || card.approvalStatus == "approved")) {
                checkInWithCard(cardId = card.cardId, card = card)
            } else {
                if (isPast(card.checkInDate)) {
                    uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
                    viewModelScope.launch { bookOffice(this@OfficeCardComponentViewModel, card, selectedCardIndex) }
                } else {
                    startCheckIn(card, selectedCardIndex)
                }
            }
        }
    }

    /**
     * Builds a NewInviteInput for the signed-in user and launches checkInLambda with it, the card
     * index and the card; the loading state is set first.
     */
    fun startCheckIn(card: ScreeningCheckInCard, selectedCardIndex: Int) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()

        // The cast requires userManager to be a SessionManager2 at runtime; any other UserManager
        // throws ClassCastException.
        val user = (userManager as SessionManager2).requireUser()
        // Email, employee and phone are Present only when the user has them and Absent otherwise,
        // while fullName is passed as it is. The card's locationId, flowDataField and
        // flowDataValue are required: if any is null, IllegalStateException is thrown while the
        // loading state is already showing. userData holds one entry that pairs the flow field
        // with its value.
        val newInvite = NewInviteInput(
            additionalGuests = Present(emptyList()),
            email = user.email?.let { Present(it) } ?: Absent,
            employee = user.fullName?.let { Present(it) } ?: Absent,
            expectedArrivalTime = card.checkInDate,
            fullName = user.fullName,
            location = card.locationId ?: throw IllegalStateException("${String::class.java} is not found."),

            notifyVisitor = Present(false),
            phone = user.phoneNumber?.let { Present(it) } ?: Absent,
            privateNotes = Present(""),
            userData = listOf(
                InputFieldDataInput(
                    card.flowDataField ?: throw IllegalStateException("${String::class.java} is not found."),
                    card.flowDataValue ?: throw IllegalStateException("${String::class.java} is not found.")
                )
            )
        )

        viewModelScope.launch { checkInLambda(newInvite, selectedCardIndex, card) }
    }

    /**
     * number_cards_shown is the size of the current card list. type is stored as button_text after
     * the desk properties are built, so the returned properties must be a mutable map.
     */
    fun trackCardAction(cardIndex: Int, type: String, cardIdentifier: String, cardType: String) {
        val cardCount = LiveDataUtils.requireValue(uiStateLiveData).cardList.size
        val tracker = analytics
        val properties = AnalyticsTracker.buildDeskProperties(
            cardType,
            cardIdentifier,
            "card_type" to cardType,
            "card_index" to cardIndex,
            "number_cards_shown" to cardCount
        )
        properties["button_text"] = type
        tracker.sendTrackEvent("Office Page - Card Actions Button Tapped", properties)
    }

    /** Same as [handleCardAction]; the home screen sends its card intents by this name. */
    fun onIntent(intent: ComponentIntent) = handleCardAction(intent)

    /**
     * Does not act on the intent itself: it only queues it on cardUiState from a new
     * viewModelScope coroutine, and whatever reads the channel handles it later.
     */
    fun handleCardAction(action: ComponentIntent) {
        viewModelScope.launch { cardUiState.send(action) }
    }

    /**
     * A null message sends the event with no error; otherwise the message is wrapped in a
     * Throwable.
     */
    fun trackCheckInFailure(message: String?) {
        analytics.logStateEvent("MOBILE_CHECK_IN_FAILURE", category = "home", error = message?.let { Throwable(it) })
    }

    /**
     * Only a ScreeningCheckInCard is tagged with the mobile_manual_sign_in source; every other
     * card sends a null source.
     */
    fun checkInWithCard(cardId: String, card: VisitCard) {
        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()
        val source = if (card is ScreeningCheckInCard) "mobile_manual_sign_in" else null

        viewModelScope.launch { signInLambda(cardId, source, card) }
    }

    /**
     * An InviteCard signs out by its inviteId and is identified by its entryId; an EntryCard uses
     * its entryId for both. Any other card throws before the loading state is set, so the state
     * stays unchanged.
     */
    fun signOutVisitor(card: VisitCard, checkoutDate: Date) {
        val (inviteId, identifier) = when (card) {
            is InviteCard -> card.inviteId to card.entryId
            is EntryCard -> card.entryId to card.entryId
            else -> throw IllegalStateException("Unexpected card encountered when signing out visitor. Card was: ${card.kind}")
        }

        uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withLoading()

        viewModelScope.launch { signOutLambda(inviteId, checkoutDate, card, identifier) }
    }

    /**
     * Handles one queued card intent (observeOfficeState calls this for each, in order): a card tap
     * opens the card, a screening card's button starts its check-in, a checked-in card's button opens its
     * desk, or with no desk the map of its day, and other cards' buttons check
     * in with the card, the negative button and a confirmed sign-out sign the visitor out, and the
     * schedule link opens the schedule, and the handler's signal that it went there ends the navigation.
     * Intents the component handler acts on itself are ignored.
     */
    fun handleIntent(intent: ComponentIntent) {
        // Order matters inside CardButtonClickIntent: an EntryCard or an arrived InviteCard asks
        // for sign-out confirmation before the CheckedInCard and ScreeningCheckInCard checks run,
        // and every other card checks in directly. In the positive and negative chains, each let
        // returns a non-null Job or Unit, so a later fallback runs only when the cast before it
        // fails; for example, a CheckInReminderCard never also reaches checkInWithCard.
        // OfficeCardRefreshEvent reloads without the loading state, while ResetCardsIntent reloads
        // with it.
        when (intent) {
            is OfficeCardRefreshEvent -> refreshCards(isRefresh = true)
            is ResetCardsIntent -> refreshCards(isRefresh = false)
            is ScreeningCardCompletedIntent -> checkInWithCard(intent.card.cardId, intent.card)
            is CardClickIntent -> uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
                .withNavigation(OfficeCardArgs(intent.card, intent.index, intent.size))
            // A visitor's Sign out (a signed-in entry, an arrived invite) asks first (SIGN_OUT_CONFIRM, for the tapped card).
            is CardButtonClickIntent -> intent.card.let { card ->
                if (card is EntryCard || (card as? InviteCard)?.arrived == true) uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
                    .copy(type = ComponentType.SIGN_OUT_CONFIRM, selectedCardIndex = intent.index)
                // A checked-in card's button opens its desk (as the card's detail does, result 20221), or with no
                // desk the map of its day to choose one (result 20222).
                else if (card is CheckedInCard) uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
                    .withNavigation(card.activeReservation?.let { ViewDesk(it.desk, card.cardDate) }
                        ?: MapsArgs(MapNavigationArguments(Interval(card.cardDate), employee = Employee(userManager.requireUser()))))
                else if (card is ScreeningCheckInCard) onCheckInTapped(card, intent.index) else checkInWithCard(card.cardId, card)
            }
            // The sign-out confirmation's second button: nothing is signed out, and the card asks no more.
            is EmployeeIntent -> uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).copy(type = ComponentType.BASE)
            // A card's action text (an invite's "Complete preregistration") opens the visitor's pre-registration page.
            is CardTextClickIntent -> (intent.card as? InviteCard)?.preregistrationUrl?.let { url ->
                uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).withNavigation(WebPage(url))
            }
            // A workplace-visit request's two buttons accept or decline it; a desk reservation's
            // reminder checks the reservation in.
            is CardPositiveButtonClickIntent -> (intent.card as? WorkplaceVisitRequestCard)
                ?.let { card -> viewModelScope.launch { loadOfficeCard(this@OfficeCardComponentViewModel, card.requestId, card, intent.index) } }
                ?: (intent.card as? CheckInReminderCard)?.let { card -> updateReservation(card.reservation, intent.index) }
                ?: checkInWithCard(intent.card.cardId, intent.card)
            is CardNegativeButtonClickIntent -> (intent.card as? WorkplaceVisitRequestCard)
                ?.let { card -> viewModelScope.launch { updateOfficeCard(this@OfficeCardComponentViewModel, card.requestId, card, intent.index) } }
                ?: signOutVisitor(intent.card, Date())
            // A checked-in card's overflow (close) button opens the check-in action menu.
            is CardOverflowMenuButtonClickIntent -> uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
                .copy(type = ComponentType.CHECK_IN_MENU, activeCard = intent.card)
            is SignOutConfirmIntent -> signOutVisitor(intent.card, intent.date)
            is ViewScheduleClickIntent -> uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData)
                .withNavigation(Schedule(intent.date))
            // The component handler went to the state's destination: the state returns to its base, so a
            // view that comes back (Back from the planner) does not go there again.
            is DeskFilters -> uiStateLiveData.value = LiveDataUtils.requireValue(uiStateLiveData).copy(type = ComponentType.BASE)
            else -> Unit
        }
    }
}
