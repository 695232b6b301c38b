/*
 * Builds the office card list for the current user and runs the actions on those cards: sign in
 * and out, delivery pickup, answering workplace visit requests, and creating invites. Every
 * outcome is written as a new OfficeCardState into one LiveData that the screen observes. Most
 * actions follow the same pattern. They set the loading state, launch a coroutine in
 * viewModelScope, call the network repository and then handle each ApiResult branch. Success
 * updates the state, a generic error shows an error and reloads, and a network error shows an
 * error whose retry reruns the same method with the same arguments. prepareOfficeCards is the
 * shared reload path, and the analytics helpers at the end pass card and invite fields to the
 * tracker.
 */
package com.mireno.app.ui.screens.office.components.cards

import app.schema.EnvoyAccountConfig
import app.accounts.result.UserManager
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import calls.toDeferred
import calls.withFetcher
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.models.Desk
import com.mireno.app.ui.models.Reservation
import com.mireno.app.ui.models.Visitor
import app.card.actions.AnnouncementType as CardType
import domain.Card
import domain.FormAnswer
import app.graphql.Invite
import handlers.IntentHandler
import java.util.Date
import java.util.Random
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.graphql.AcceptWorkplaceVisitRequestMutation
import app.graphql.DeclineWorkplaceVisitRequestMutation
import navigation.Destination
import officecards.OfficeCardIntent
import officecards.OfficeCardState
import queries.EmployeeScreeningCardsQuery
import queries.OfficeCardQuery
import api.repository.EnvoyApiRepository as NetworkRepository
import timber.log.Timber
import app.analytics2.AnalyticsTracker
import app.schema.FormFieldInput
import app.schema.NewInviteInput
import utils.Callbacks
import app.core4.DateParser
import utils.DateUtils

/**
 * Implements IntentHandler, so showErrorWithRetry is part of that contract. The user manager
 * supplies the current user and location that every query and mutation below is built from.
 */
class OfficeCardComponentViewModel(
    val context: Context,
    private val analytics: AnalyticsTracker,
    private val envoyAccountConfig: EnvoyAccountConfig,
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager
) : ViewModel(), IntentHandler {

    /**
     * Starts from a default OfficeCardState, so the LiveData always holds a value and the
     * requireValue reads below have something to return.
     */
    private val stateLiveData = lazy { MutableLiveData(OfficeCardState()) }
    /**
     * An unlimited buffer means send never waits for free space, so sendIntent's coroutine
     * finishes as soon as the intent is queued.
     */
    private val intentChannel = lazy {
        Channel<OfficeCardIntent>(Channel.UNLIMITED)
    }

    init {
        // The collector runs inside viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            // Intents sent through sendIntent are consumed here in order.
            intentChannel.value.consumeEach { }
        }
    }

    /**
     * Returns the same MutableLiveData instance on every call, so all readers and writers in this
     * class share one state object.
     */
    fun getStateLiveData(): MutableLiveData<OfficeCardState> = stateLiveData.value

    /**
     * True only while requestStatus is LOADING. Every action sets that status before it starts its
     * network call.
     */
    fun isLoading(): Boolean = getStateLiveData().requireValue().requestStatus == CardsStatus.LOADING

    /**
     * Writes the error and its retry callback into the state but does not reload. The retry lambda
     * alone decides what runs when the user retries.
     */
    override fun showErrorWithRetry(@StringRes errorRes: Int?, onRetry: ((View) -> Unit)?) {
        getStateLiveData().value = getStateLiveData().requireValue().withError(errorRes, onRetry)
    }

    /**
     * Unlike showErrorWithRetry, this is followed by a full reload. The error state is written
     * first, and prepareOfficeCards then immediately writes the loading state over it.
     */
    fun showError(@StringRes errorRes: Int? = null) {
        getStateLiveData().value = (getStateLiveData().requireValue().withError(errorRes, null))
        prepareOfficeCards()
    }

    /**
     * Sending happens in a coroutine, so callers never suspend.
     */
    fun sendIntent(intent: OfficeCardIntent) {
        viewModelScope.launch {
            intentChannel.value.send(intent)
        }
    }

    /**
     * Navigation is expressed as state. The new state carries a Destination.PreRegistration
     * holding the given URL.
     */
    fun openPreRegistration(preRegistrationUrl: String) {
        getStateLiveData().value = (
            getStateLiveData().requireValue().withNavigation(Destination.PreRegistration(preRegistrationUrl))
        )
    }

    /**
     * Picks the invite path in a fixed order. A card with a pre-registration URL always opens it
     * and stops there. Otherwise, if desk reservation is enabled, an invite plus reservation is
     * created; if not, a plain invite is added.
     */
    fun startInviteFlow(screeningCard: Card.ScreeningCard, cardsShown: Int) {
        // The return inside this run block exits startInviteFlow itself, so neither creation path
        // runs when a URL is present.
        screeningCard.preRegistrationUrl?.run {
            openPreRegistration(this)
            return
        }

        if (envoyAccountConfig.isDeskReservationEnabled()) {
            createInviteReservation(screeningCard, cardsShown)
        } else {
            addInvite(screeningCard, cardsShown)
        }
    }

    /**
     * The loading state is set synchronously, before the coroutine starts. isLoading therefore
     * reports true as soon as this returns.
     */
    fun prepareOfficeCards() {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            // The two fetches run one after the other, and the screening fetch starts only when
            // the office fetch returns. fetchScreeningCards throws when there is no current
            // location, and the screening list is then left empty.
            val officeCards = fetchOfficeCards()
            // Only IllegalStateException is caught here; any other exception from the screening
            // fetch propagates out of the coroutine. A failed office fetch does not throw. It sets
            // an error state and returns an empty list.
            val screeningCards = try {
                fetchScreeningCards()
            } catch (e: IllegalStateException) {
                Timber.e(e, "Failed to load screening cards.")
                emptyList()
            }

            // Screening cards go first. For example, office cards [A, B] and screening cards [S1,
            // S2] produce [S1, S2, A, B].
            val cardList = lazy { mutableListOf<Card>() }
            cardList.value.run {
                addAll(officeCards)
                addAll(0, screeningCards) // Prepend screening cards before existing.
            }

            // copy keeps the other fields of the current state, including any error set during the
            // office fetch, and replaces only the status and the list. That list is later edited
            // in place by markDeliveryAsPickedUp and signInMutation.
            getStateLiveData().value = (
                getStateLiveData().requireValue().copy(
                    requestStatus = CardsStatus.CARDS_LOADED,
                    cards = cardList.value
                )
            )
        }
    }

    /**
     * Reads back an invite just created by createInviteReservation. A network error retries
     * only this fetch.
     */
    private suspend fun fetchCreatedInvite(inviteId: String, screeningCard: Card.ScreeningCard, cardsShown: Int) {
        // Uses the same approval and screening check as addInvite. Both approved and passed leads
        // to a reload. Anything else leads to the invite's pre-registration URL, or to an error
        // when it has none.
        when (val result = networkRepository.getInvite(inviteId)) {
            is ApiResult.Success -> {
                val invite = result.data.invite.fragments.inviteFields
                val checkInId = invite.id
                // A missing approval counts as not approved, so such an invite goes to
                // pre-registration.
                val isApproved = invite.approval?.status == "approved"
                val hasPassedScreening = invite.hasPassedScreening

                if (isApproved && hasPassedScreening) {
                    prepareOfficeCards()
                } else {
                    invite.preRegistrationUrl?.run {
                        openPreRegistration(this)
                    } ?: run {
                        Timber.e("Failed to launch pre-screening after creating invite, no preregistration URL was found for card ID: $checkInId")
                        showErrorWithRetry(R.string.generic_error)
                    }
                }

                // Tracking runs after the state update in every success case, including the one
                // where no pre-registration URL was found.
                trackInvite(result.data.invite.fragments.inviteFields)
            }
            is ApiResult.GenericError -> showError(null)
            is ApiResult.NetworkError -> {
                // The retry sets loading again and reruns only this fetch with the same invite ID.
                // createInvite is not called a second time.
                showErrorWithRetry(R.string.generic_network_error_message) {
                    getStateLiveData().value = (getStateLiveData().requireValue().loading())
                    viewModelScope.launch {
                        fetchCreatedInvite(inviteId, screeningCard, cardsShown)
                    }
                }
            }
        }
    }

    /**
     * Returns the cards built from the office query. On any failure it returns an empty list after
     * putting an error with a reload retry into the state.
     */
    private suspend fun fetchOfficeCards(): List<Card> {
        val locationId = userManager.currentLocationId()
        // A missing location ID is sent as "-1" instead of failing, whereas fetchScreeningCards
        // throws when there is no location.
        val query = OfficeCardQuery(locationId ?: "-1")
        val result = networkRepository.execute(
            networkRepository.apolloClient.b(query).withFetcher(j0.a_2.a).toDeferred(),
            true
        )

        if (result is ApiResult.Success) {
            // Every kept card is inserted at index 0, so the result runs in reverse response
            // order. For one response item holding an entry, an invite and a delivery, the list
            // ends as [delivery, invite, entry].
            val cardList = lazy { mutableListOf<Card>() }
            for (officeCard in result.data.officeCards) {
                val entry = officeCard.entry
                // Only entries signed in today become cards.
                if (entry != null && DateUtils.isToday(entry.signedInAt as Date)) {
                    // Skips entries the host signed in themselves. An entry with no signedInBy
                    // compares null with the host's email, so it is kept.
                    if (entry.signedInBy?.email != entry.host.email) {
                        // The user data map sends each field to its value, with a null value
                        // stored as an empty string. If a field appears twice, associate keeps the
                        // last value.
                        cardList.value.add(
                            0,
                            Card.EntryCard(
                                CardType.VISITOR,
                                entry.id,
                                entry.signedInAt as Date,
                                entry.flow?.name,
                                entry.host.phoneNumber,
                                entry.fullName,
                                Visitor(entry),
                                entry.host.id,
                                entry.host.email,
                                entry.host.name,
                                entry.userData.associate { it.field to (it.value ?: "") }
                            )
                        )
                    }
                }

                val invite = officeCard.invite
                // Invites are kept only when their expected arrival time is today.
                if (invite != null && DateUtils.isToday(invite.expectedArrivalTime as Date)) {
                    cardList.value.add(
                        0,
                        Card.InviteCard(
                            invite.id,
                            invite.fullName,
                            invite.expectedArrivalTime as Date,
                            invite.createdAt as Date?,
                            null,
                            invite.arrivedAt as Date?,
                            invite.isPreregistered,
                            invite.isPresigned,
                            invite.isWalkIn,
                            invite.flow?.name,
                            null,
                            null,
                            invite.location.id,
                            invite.location.name,
                            null,
                            Visitor(invite)
                        )
                    )
                }

                val delivery = officeCard.delivery
                // Deliveries have no date filter, so every delivery in the response becomes a
                // card.
                if (delivery != null) {
                    cardList.value.add(0, Card.DeliveryCard(DeliveryItem(delivery)))
                }
            }
            return cardList.value
        }

        // Both error branches retry with a full reload. prepareOfficeCards then writes
        // CARDS_LOADED over this error state with the empty list.
        if (result is ApiResult.GenericError) {
            showErrorWithRetry(R.string.generic_error_try_again) { prepareOfficeCards() }
            Timber.e("Failed to load office cards due to server error: ${result.code}")
        } else if (result is ApiResult.NetworkError) {
            showErrorWithRetry(R.string.generic_network_error_message) { prepareOfficeCards() }
            // A network error with no code is not logged.
            result.code?.let {
                Timber.e("Failed to load office cards due to network error: $it")
            }
        }
        return emptyList()
    }

    /**
     * The exceptions thrown here for a missing location are the IllegalStateException that
     * prepareOfficeCards catches, and they turn the screening list into an empty one.
     */
    private suspend fun fetchScreeningCards(): List<Card> {
        val location = userManager.currentLocation()
            ?: throw IllegalStateException("No location provided while loading screening cards.")
        // When screening is off for the location, no request is made.
        if (!location.isScreeningEnabled) {
            return emptyList()
        }

        // The query spans three days, from the start of yesterday to the end of tomorrow. For
        // example, if today is Wednesday, it covers Tuesday 00:00 to the end of Thursday.
        val query = EmployeeScreeningCardsQuery(
            location.id,
            DateUtils.startOfDay(DateUtils.previousDay(Date())),
            DateUtils.endOfDay(DateUtils.nextDay(Date()))
        )
        val result = networkRepository.execute(
            networkRepository.apolloClient.b(query).withFetcher(j0.a_2.a).toDeferred(),
            true
        )

        if (result is ApiResult.Success) {
            val data = result.data
            // The location is read again here, and a missing one throws the same exception type
            // the caller catches.
            val currentLocation = userManager.currentLocation()
                ?: throw IllegalStateException("No location found while building screening cards.")
            val reservations = data.reservations.items
            // Unlike office cards, screening cards are appended, so they keep response order.
            val cardList = lazy { mutableListOf<Card>() }

            // Each response item can add up to four cards, one each from its prompt, registration,
            // workplace visit request and status update, in that order.
            for (screeningCard in data.screeningCards) {
                val prompt = screeningCard.screeningPrompt
                // Only the first form field and its value are carried over; with no form fields,
                // both are null. startInviteFlow's creation paths later throw if either is
                // missing.
                if (prompt != null) {
                    val locationName = currentLocation.name
                    cardList.value.add(
                        Card.ScreeningCard(
                            cardId = Random().toString(),
                            checkInDate = prompt.date as Date,
                            locationId = prompt.locationId,
                            locationName = locationName,
                            isRequired = prompt.isRequired,
                            formField = prompt.formFields.firstOrNull()?.field,
                            formValue = prompt.formFields.firstOrNull()?.value
                        )
                    )
                }

                val registration = screeningCard.registration
                if (registration != null) {
                    val approval = registration.approval
                    // A VisitorCard needs all three conditions: screening passed, not yet signed
                    // in, and approval either absent or "approved".
                    if (registration.hasPassedScreening && registration.signedInAt == null &&
                        (approval == null || approval.status == "approved")
                    ) {
                        // This first pick matches on registration ID. It is then replaced whenever
                        // the search below finds any reservation on the registration's day,
                        // matching ID or not.
                        var reservationFields = reservations.firstOrNull {
                            it.node?.fragments?.reservationFields?.registrationId == registration.id
                        }?.node?.fragments?.reservationFields

                        // Prefer the reservation on the registration's day whose start time is closest to it.
                        var closestDifference = Long.MAX_VALUE
                        val registrationDate = registration.date as Date
                        var closestIndex: Int? = null
                        // startTime is in seconds and is multiplied by 1000 to get milliseconds.
                        // For example, a registration at 09:00 with same-day reservations at 08:30
                        // and 10:00 gives differences of 30 and 60 minutes, so the 08:30 one wins.
                        // Because the comparison is strict, the earlier index wins on a tie.
                        reservations.forEachIndexed { index, reservation ->
                            val startTime = reservation.node?.fragments?.reservationFields?.startTime
                            val isSameDay = if (startTime != null) {
                                DateUtils.startOfDay(Date(startTime.toInt() * 1000L)).time ==
                                    DateUtils.startOfDay(registrationDate).time
                            } else {
                                false
                            }
                            if (isSameDay) {
                                val difference = registrationDate.time -
                                    (if (startTime == null) 0L else Date(startTime.toInt() * 1000L).time)
                                if (closestDifference > abs(difference)) {
                                    closestDifference = abs(difference)
                                    closestIndex = index
                                }
                            }
                        }
                        // Runs only when a same-day reservation was found; otherwise the
                        // registration-ID match stands.
                        closestIndex?.let {
                            reservationFields = reservations[it].node?.fragments?.reservationFields
                        }

                        // The desk comes from the chosen reservation, so it is null when no
                        // reservation was found.
                        val desk = reservationFields?.desk?.fragments?.deskFields?.let { Desk(it) }
                        cardList.value.add(
                            Card.VisitorCard(
                                registration.id,
                                registration.date as Date,
                                registration.fullName,
                                registration.location?.name ?: "",
                                registration.signedInAt as Date?,
                                desk,
                                Visitor(registration),
                                reservationFields?.let { Reservation(it) },
                                registration.formAnswers.map { FormAnswer(it.label, it.value) }
                            )
                        )
                    } else if (registration.hasPassedScreening) {
                        // Not every passed registration becomes a VisitorCard; these ones are
                        // shown as RegistrationCard.
                        cardList.value.add(Card.RegistrationCard(registration, currentLocation.name))
                    } else if (registration.preRegistrationUrl != null) {
                        cardList.value.add(
                            Card.ScreeningCard(
                                cardId = registration.id,
                                checkInDate = registration.date as Date,
                                locationId = registration.location?.id,
                                locationName = registration.location?.name,
                                approvalStatus = registration.approval?.status,
                                hasPassedScreening = registration.hasPassedScreening,
                                preRegistrationUrl = registration.preRegistrationUrl
                            )
                        )
                    } else {
                        // Not passed and no URL also falls back to a RegistrationCard.
                        cardList.value.add(Card.RegistrationCard(registration, currentLocation.name))
                    }
                }

                val visitRequest = screeningCard.workplaceVisitRequest
                if (visitRequest != null) {
                    val requestFields = visitRequest.fragments.workplaceVisitRequestFields
                    // The start date is parsed from its string form. A null result skips the card.
                    val date = DateParser.parse(requestFields.startDate.toString())
                    // added holds the Boolean from add, or null when the date did not parse, so
                    // the log below runs only for an unparsed date.
                    val added = if (date == null) {
                        null
                    } else {
                        cardList.value.add(
                            Card.WorkplaceVisitRequestCard(
                                requestFields.id,
                                date,
                                requestFields.hosts.first().name,
                                requestFields.requester.firstName,
                                requestFields.requester.lastName
                            )
                        )
                    }
                    if (added == null) {
                        Timber.e("Failed to add workplace visit request card, invalid date: $date")
                    }
                }

                val statusUpdate = screeningCard.statusUpdate
                if (statusUpdate != null) {
                    // A missing status is shown as "new". createdAt is read only when it is a
                    // String; anything else reaches the parser as null.
                    cardList.value.add(
                        Card.StatusCard(
                            statusUpdate.status ?: "new",
                            statusUpdate.title,
                            statusUpdate.description,
                            statusUpdate.url,
                            DateParser.parse(statusUpdate.createdAt as? String)
                        )
                    )
                }
            }
            return cardList.value
        }

        // Unlike office failures, screening failures are only logged and set no error state. The
        // office cards still load without an error message.
        if (result is ApiResult.GenericError) {
            Timber.e("Failed to load screening cards due to server error: ${result.code}")
        } else if (result is ApiResult.NetworkError) {
            result.code?.let {
                Timber.e("Failed to load screening cards due to network error: $it")
            }
        }
        return emptyList()
    }

    /**
     * Looks up the user's registrations for the whole day of the given date and returns the
     * reservation of the first one. It returns null on any non-success result or when no
     * registration has a reservation. A missing location ID throws, and signInMutation does not
     * catch it.
     */
    private suspend fun refreshReservation(date: Date): Reservation? {
        val locationId = userManager.currentLocationId()
            ?: throw IllegalStateException("Current location ID is missing when refreshing reservation")
        val result = networkRepository.getEmployeeRegistrations(
            locationId,
            DateUtils.startOfDay(date),
            DateUtils.endOfDay(date)
        )

        var reservation: Reservation? = null
        if (result is ApiResult.Success) {
            result.data.employeeRegistrations.items.firstOrNull()
                ?.reservation?.fragments?.reservationFields?.let { reservation = Reservation(it) }
        } else {
            Timber.e("Failed to refresh reservation.")
        }
        return reservation
    }

    /**
     * On success, the card at position is removed from the shared list in place before the new
     * state is published. A position at or past the end leaves the list unchanged.
     */
    fun markDeliveryAsPickedUp(itemId: String, date: Date, position: Int) {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            when (networkRepository.markDeliveryAsPickedUp(itemId, date)) {
                is ApiResult.Success -> {
                    // This edits the list object held by the current state, so the copy published
                    // next sees the removal.
                    getStateLiveData().requireValue().run {
                        if (position < cards.size) {
                            cards.removeAt(position)
                        }
                    }

                    getStateLiveData().value = getStateLiveData().requireValue().withDeliveryPickedUp(position)
                }
                is ApiResult.GenericError -> showError(null)
                is ApiResult.NetworkError -> {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        markDeliveryAsPickedUp(itemId, date, position)
                    }
                }
            }
        }
    }

    /**
     * Declining reports false to withVisitRequestResponse; accepting below reports true. A generic
     * error reloads through showError.
     */
    fun declineWorkplaceVisitRequest(inviteId: String, card: Card.WorkplaceVisitRequestCard, position: Int) {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            val mutation = DeclineWorkplaceVisitRequestMutation(inviteId)
            when (networkRepository.execute(networkRepository.apolloClient.a(mutation), true)) {
                is ApiResult.Success -> {
                    getStateLiveData().value = (
                        getStateLiveData().requireValue()
                            .withVisitRequestResponse(card.date, card.visitorName, false, position)
                        )
                }
                is ApiResult.GenericError -> showError()
                is ApiResult.NetworkError -> {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        declineWorkplaceVisitRequest(inviteId, card, position)
                    }
                }
            }
        }
    }

    /**
     * Same flow as declining, except for the capacity case, which gets its own state instead of a
     * generic error.
     */
    fun acceptWorkplaceVisitRequest(inviteId: String, card: Card.WorkplaceVisitRequestCard, position: Int) {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            val mutation = AcceptWorkplaceVisitRequestMutation(inviteId)
            when (val result = networkRepository.execute(networkRepository.apolloClient.a(mutation), true)) {
                is ApiResult.Success -> {
                    getStateLiveData().value = (
                        getStateLiveData().requireValue()
                            .withVisitRequestResponse(card.date, card.visitorName, true, position)
                        )
                }
                is ApiResult.GenericError -> {
                    // The check passes only when the a value of the first error contains "Capacity
                    // reached". A null errors list, an empty list or a null a all make it false
                    // and lead to showError.
                    if (result.errors?.firstOrNull()?.a?.contains("Capacity reached") == true) {
                        getStateLiveData().value = (getStateLiveData().requireValue().withCapacityReached(card, position))
                    } else {
                        showError()
                    }
                }
                is ApiResult.NetworkError -> {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        acceptWorkplaceVisitRequest(inviteId, card, position)
                    }
                }
            }
        }
    }

    /**
     * Adds an invite for the current user on the card's check-in date. It requires the card's
     * location ID, form field and form value. A missing one throws inside the launched coroutine,
     * after the loading state has already been set.
     */
    fun addInvite(screeningCard: Card.ScreeningCard, cardsShown: Int) {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            val currentUser = userManager.currentUser()
            val result = networkRepository.addInvite(
                screeningCard.locationId
                    ?: throw IllegalStateException("No location ID provided when adding an invite."),
                "",
                currentUser.fullName,
                screeningCard.checkInDate,
                currentUser.email,
                false,
                "",
                listOf(
                    FormFieldInput(
                        screeningCard.formField
                            ?: throw IllegalStateException("No form field provided when adding an invite."),
                        screeningCard.formValue
                            ?: throw IllegalStateException("No form value provided when adding an invite.")
                    )
                ),
                0
            )

            when (result) {
                is ApiResult.Success -> {
                    val invite = result.data.addInvite.fragments.inviteFields
                    val checkInId = invite.id
                    // Same decision as fetchCreatedInvite. Approved and passed reloads the cards;
                    // otherwise pre-registration opens, or an error appears when there is no URL.
                    val isAutoApproved = invite.approval?.status == "approved"
                    val hasPassedScreening = invite.hasPassedScreening

                    if (isAutoApproved && hasPassedScreening) {
                        prepareOfficeCards()
                    } else {
                        invite.preRegistrationUrl?.run {
                            openPreRegistration(this)
                        } ?: run {
                            Timber.e("Failed to launch pre-screening after creating invite, no preregistration URL was found for card ID: $checkInId")
                            showErrorWithRetry(R.string.generic_error)
                        }
                    }

                    trackInvite(invite)
                }
                is ApiResult.GenericError -> {
                    // A capacity error passes the screening card and cardsShown to
                    // withCapacityReached. Any other generic error reloads through showError.
                    if (result.errors?.firstOrNull()?.a?.contains("Capacity reached") == true) {
                        getStateLiveData().value = (getStateLiveData().requireValue().withCapacityReached(screeningCard, cardsShown))
                    } else {
                        showError(null)
                    }
                }
                is ApiResult.NetworkError -> {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        addInvite(
                            screeningCard,
                            cardsShown
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates an invite together with a reservation, then reads the invite back by its ID through
     * fetchCreatedInvite. Only that second response decides between reloading, pre-registration
     * and an error.
     */
    fun createInviteReservation(screeningCard: Card.ScreeningCard, cardsShown: Int) {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            val currentUser = userManager.currentUser()
            val input = NewInviteInput(
                x.j_2.b(0),
                x.j_2.b(currentUser.fullName),
                x.j_2.b(currentUser.email),
                screeningCard.checkInDate,
                currentUser.email,
                screeningCard.locationId
                    ?: throw IllegalStateException("No location ID found when creating an invite reservation."),
                x.j_2.b(currentUser.phoneNumber),
                x.j_2.b(""),
                x.j_2.b(false),
                listOf(
                    FormFieldInput(
                        screeningCard.formField
                            ?: throw IllegalStateException("No form field when creating an invite reservation."),
                        screeningCard.formValue
                            ?: throw IllegalStateException("No form value when creating an invite reservation.")
                    )
                )
            )

            // Only the new invite's ID is used from this response. A null ID counts as a failure
            // and reloads through showError.
            when (val result = networkRepository.createInvite(null, null, input)) {
                is ApiResult.Success -> {
                    val inviteId = result.data.createInvite.invite?.id
                    if (inviteId == null) {
                        Timber.e("InviteResponse was null after creating invite reservation")
                        showError(null)
                    } else {
                        // Runs in the same coroutine. Its own network retry refetches the invite
                        // without creating it again.
                        fetchCreatedInvite(inviteId, screeningCard, cardsShown)
                    }
                }
                is ApiResult.GenericError -> showError(null)
                is ApiResult.NetworkError -> {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        createInviteReservation(screeningCard, cardsShown)
                    }
                }
            }
        }
    }

    /**
     * Signs in the given entry and visit, then updates the card according to its type. VisitorCard
     * gets its slot in the list updated; InviteCard is tracked and then published.
     */
    fun signInMutation(entryId: String, visitId: String, card: Card) {
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            val result = networkRepository.signIn(entryId, visitId)
            if (result !is ApiResult.Success) {
                if (result is ApiResult.GenericError) {
                    // A 409 code, or a first error whose a equals "Invite not found", counts as
                    // already signed in. Only non-VisitorCard cards get the dedicated message; a
                    // VisitorCard gets the generic error.
                    val alreadySignedIn = result.code == 409 ||
                        result.errors?.firstOrNull()?.a == "Invite not found"
                    if (alreadySignedIn && card !is Card.VisitorCard) {
                        showError(R.string.sign_in_visitor_already_signed_in)
                    } else {
                        showError(null)
                    }

                    Timber.e("Error encountered while signing in: ${result.code}")
                    return@launch
                }
                // A network error offers a retry with the same arguments. After either error
                // branch, the coroutine ends without touching the cards.
                if (result is ApiResult.NetworkError) {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        signInMutation(
                            entryId,
                            visitId,
                            card
                        )
                    }
                }
                return@launch
            }

            // Only the first returned entry is used. An empty list is treated as an error and
            // reloads.
            val signedInEntry = result.data.signIn.firstOrNull()
            if (signedInEntry == null) {
                Timber.e("signInMutation returned success response without invite.")
                showError(null)
                return@launch
            }

            // Position of the card in the list, so it can be replaced once signed in
            val index = getStateLiveData().requireValue().cards.indexOf(card)

            // The index is taken before the VisitorCard branch changes the card's fields.
            when (card) {
                is Card.VisitorCard -> {
                    card.entryId = signedInEntry.id
                    card.desk = signedInEntry.desk?.let { Desk(it) }
                    // A failed refresh returns null, and the card keeps its previous reservation.
                    val reservation = refreshReservation(card.registrationDate)
                    if (reservation != null) {
                        card.reservation = reservation
                    }
                    // A card not found in the list has no slot to replace, so it is appended instead.
                    if (!getStateLiveData().requireValue().hasCards() || index < 0) {
                        // The list is edited in place before the state is republished with
                        // withSignedIn.
                        getStateLiveData().requireValue().cards.add(card)
                    } else {
                        getStateLiveData().requireValue().cards[index] = card
                    }
                    getStateLiveData().value = getStateLiveData().requireValue().withSignedIn(card)
                }
                is Card.InviteCard -> {
                    // For invites only analytics and the state change run. The card list is not
                    // edited here.
                    analytics.trackVisitorSignedIn(
                        card.inviteId,
                        card.visitor.isPresigned,
                        card.entryId,
                        card.visitor.locationId,
                        card.visitor.dateArrivalTime.toString(),
                        card.date.toString(),
                        signedInEntry.signedInAt,
                        card.isWalkIn
                    )
                    getStateLiveData().value = getStateLiveData().requireValue().withSignedIn(card)
                }
                else -> {
                    // Any other card type reaches this point only after the server sign-in has
                    // already succeeded.
                    Timber.e("Attempted to sign in but was not the expected card type. Card was: ${card.cardType}")
                    showError(null)
                }
            }
        }
    }

    /**
     * Works out the IDs before any state change. For an InviteCard the entry ID is its inviteId
     * and the visitor ID is its entryId. For EntryCard and VisitorCard both IDs are the same entry
     * ID. A VisitorCard without an entry ID, or any other card type, throws on the caller's thread
     * before loading is set.
     */
    fun signOutMutation(card: Card, date: Date) {
        val entryId: String
        val visitorId: String
        if (card is Card.InviteCard) {
            entryId = card.inviteId
            visitorId = card.entryId
        } else {
            entryId = when (card) {
                is Card.EntryCard -> card.entryId
                is Card.VisitorCard -> card.entryId
                    ?: throw IllegalStateException("No entryId provided when signing out.")
                else -> throw IllegalStateException(
                    "Unexpected card encountered when signing out visitor. Card was: ${card.cardType}"
                )
            }
            visitorId = entryId
        }
        getStateLiveData().value = (getStateLiveData().requireValue().loading())

        viewModelScope.launch {
            // Signs out with the chosen entry ID, the given date and the current user's email.
            when (networkRepository.signOut(entryId, date, userManager.currentUser().email)) {
                is ApiResult.Success -> {
                    val isVisitorCard = card is Card.VisitorCard
                    analytics.trackVisitorSignedOut(
                        card.id,
                        visitorId,
                        userManager.currentLocationId(),
                        "${card.date}",
                        "$date",
                        isVisitorCard
                    )

                    // Only the status changes to SIGNED_OUT; the card list is left as it was.
                    getStateLiveData().value = getStateLiveData().requireValue().copy(
                        requestStatus = CardsStatus.SIGNED_OUT
                    )
                }
                is ApiResult.GenericError -> {
                    showError()
                }
                is ApiResult.NetworkError -> {
                    showErrorWithRetry(R.string.generic_network_error_message) {
                        signOutMutation(
                            card,
                            date
                        )
                    }
                }
            }
        }
    }

    /**
     * createdAt goes through a string template, so a null value is sent as the text "null".
     */
    fun trackInvite(invite: Invite) =
        analytics.trackInviteCreated(
            userManager.currentUser().id,
            invite.id,
            invite.preRegistrationUrl,
            "${invite.createdAt}",
            invite.flow?.name,
            invite.location?.name,
            invite.isPresigned
        )

    /**
     * Only InviteCard and VisitorCard are tracked. A VisitorCard always reports false for the last
     * flag, and every other card type does nothing.
     */
    fun trackVisit(card: Card) {
        when (card) {
            is Card.InviteCard -> {
                analytics.trackVisitCard(
                    card.inviteId,
                    card.isPreregistered,
                    card.entryId,
                    card.visitor.locationId,
                    card.expectedArrivalTime.toString(),
                    card.visitor.dateArrivalTime.toString(),
                    card.visitor.flowId,
                    card.isWalkIn
                )
            }
            is Card.VisitorCard -> {
                analytics.trackVisitCard(
                    card.inviteId,
                    card.visitor.isPresigned,
                    card.entryId,
                    card.visitor.locationId,
                    card.registrationDate.toString(),
                    card.visitor.dateArrivalTime.toString(),
                    card.visitor.flowId,
                    false
                )
            }
            else -> Callbacks.noOp
        }
    }

    /**
     * The number of cards shown is read from the current state when this is called. button_text is
     * added after the base properties and may be null.
     */
    fun trackCardAction(buttonText: String?, cardId: String, cardType: String, cardIndex: Int) {
        val tracker = analytics
        val numberCardsShown = getStateLiveData().requireValue().cardCount()
        val properties = tracker.cardProperties(
            cardType,
            cardId,
            "card_type" to cardType,
            "card_index" to cardIndex,
            "number_cards_shown" to numberCardsShown
        )
        properties["button_text"] = buttonText
        tracker.addCommonProperties(properties)
        tracker.analyticsClient.track("Office Page - Card Actions Button Tapped", properties)
    }

    /**
     * Each date is turned into a string with toString, so a null date is sent as "null".
     */
    fun trackCardTiming(name: String, leading: String, trailing: String, point: Date?, creation: Date?, start: Date?) =
        analytics.trackCardTimes(
            name, leading, trailing, point.toString(), creation.toString(), start.toString()
        )

    /**
     * The entry certification is always tracked. The extra modal event is sent only when
     * isVaccinated is true, and it reports siteAccessId as location_id.
     */
    fun onEntryCertificationOpened(isVaccinated: Boolean, siteAccessId: String) {
        analytics.trackEntryCertification(siteAccessId)

        if (isVaccinated) {
            val tracker = analytics
            val userId = tracker.userManager.currentUser().id
            tracker.trackEvent(
                "Touchless Sign In - Entry Certification Modal Opened",
                "user_id" to userId,
                "location_id" to siteAccessId
            )
        }
    }
}
