/*
 * Builds the office home screen's card list from a single office GraphQL query scoped to the
 * current location and today. Visitor-side cards come from the response's cards field.
 * Employee-side cards come from employeeScreeningCards: screening check-ins, desk check-in
 * reminders, checked-in cards, approvals, workplace visit requests and documents. Invites are
 * matched to reservations through employeeRegistrationPartialDay. The two groups are merged with
 * employee cards first, and the result is published to uiStateLiveData as CARDS_LOADED. Server and
 * network failures instead show an error state and log the cause.
 */
package app.home.signin

import app.card.CheckInReminderCard
import app.card.CheckedInCard
import app.card.DeliveryCard
import app.card.EntryCard
import app.card.InviteCard
import app.card.ScreeningApprovalCard
import app.card.ScreeningCheckInCard
import app.card.UserDocumentCard
import app.card.VisitCard
import app.card.WorkplaceVisitRequestCard
import app.card.actions.AnnouncementType
import app.util2.endOfDay
import app.core4.fromEpochSeconds
import app.core4.isSameDay
import app.core4.isToday
import app.util2.parseDate
import app.core4.requireValue
import app.core4.startOfDay
import app.graphql.OfficeQuery
import app.graphql.fragment.UserDatum2
import com.apollographql.apollo3.api.Optional
import app.models.convert.ErrorStateFactory
import app.models.parcelable.isCheckedIn
import app.apollo.cache.RequestDispatcher.applyPolicy as applyRequestPolicy
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.Visitor
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import java.util.Random
import kotlin.math.abs
import timber.log.Timber

internal suspend fun OfficeCardComponentViewModel.loadOfficeCards(
    showGuestCard: Boolean,
    showKioskCards: Boolean,
    showDocumentCards: Boolean,
    showEntryCards: Boolean,
    showVisitCards: Boolean,
    showDeliveryCards: Boolean,
) {
    // currentLocationId can be null; the query then sends "-1" as the location id rather than
    // skipping the request.
    val officeLocationId = officeLocationManager.currentLocationId()
    // fromDate and excludeToDate come from separate Date() calls and bound the query to the
    // current day.
    val fromDate = Date().startOfDay()
    val excludeToDate = Date().endOfDay()

    // Arguments are positional: the location id, the six show flags in the same order as the
    // parameters, the day window, and a last argument sent explicitly as present.
    val query = OfficeQuery(
        officeLocationId ?: "-1",
        showGuestCard,
        showKioskCards,
        showDocumentCards,
        showEntryCards,
        showVisitCards,
        showDeliveryCards,
        fromDate,
        excludeToDate,
        Optional.Present(12)
    )
    val call = networkRepository.client.query(query)
    // The request policy is configured on the call before networkRepository.request sends it
    // below.
    applyRequestPolicy(call, 3)

    // Each of the three response types ends in a UI update, either a loaded card list or an error
    // state.
    when (
        val response = networkRepository.request(call, true)
    ) {
        is EnvoyResponse.Success -> {
            // The lazy delegate only defers creating the list; the merge below reads it
            // unconditionally, so it exists even when no visitor card qualifies.
            val entryCards by lazy { mutableListOf<VisitCard>() }

            // Visitor cards are inserted at the front of the list
            response.requiredResponse.cards.forEach { card ->
                card.onEntry?.let { entry ->
                    if (entry.entryFragment.signedInAt.isToday) {
                        // Because each card goes to index 0, response order is reversed. For
                        // example, response cards A, B and C that all qualify end up as C, B, A.
                        entryCards.add(
                            0,
                            EntryCard(
                                entryId = entry.entryFragment.id,
                                cardType = AnnouncementType.VISITOR,
                                signedInAt = entry.entryFragment.signedInAt,
                                locationLabel = entry.entryFragment.location?.name,
                                imageUrl = entry.entryFragment.visitor.avatarUrl,
                                backgroundImageUrl = entry.entryFragment.photoUrl,
                                visitor = Visitor(entry.entryFragment),
                                visitorName = entry.entryFragment.visitor.fullName,
                                visitorEmail = entry.entryFragment.visitor.email,
                                visitorPhoneNumber = entry.entryFragment.visitor.phoneNumber,
                                formFields = entry.entryFragment.userData.associateTo(LinkedHashMap()) {
                                    // Null form values become empty strings. LinkedHashMap keeps
                                    // the response's field order, and a repeated field name keeps
                                    // its last value.
                                    it.field to (it.value ?: "")
                                }
                            )
                        )
                    }
                }

                // Entries and invites are kept only when their time falls today. Each of the three
                // checks runs independently for every response card.
                card.onInvite?.let { inviteFragment ->
                    if (inviteFragment.inviteFragment.expectedArrivalTime.isToday) {
                        entryCards.add(
                            0,
                            InviteCard(
                                invite = inviteFragment.inviteFragment, featureConfiguration = featureConfigManager.state
                            )
                        )
                    }
                }

                // Deliveries have no date check, so every delivery in the response becomes a card.
                card.onDelivery?.let { delivery ->
                    entryCards.add(
                        0,
                        DeliveryCard(
                            DeliveryItem(delivery.deliveryFragment)
                        )
                    )
                }
            }

            // cards and entryCards are the same list object, not a copy.
            val cards = entryCards
            val cardsFragmentData = response.requiredResponse

            val employeeCards = cardsFragmentData
                .employeeScreeningCards
            // With no partial-day registration data this is empty, so every invite below falls
            // back to an empty reservation list.
            val employeeRegistrationDates = cardsFragmentData
                .employeeRegistrationPartialDay?.registrationDates
                ?: emptyList()
            // If neither an active location nor a company name is available, error throws
            // IllegalStateException. That aborts the whole load before any employee card is built
            // and without setting an error state.
            val name = officeLocationManager.findActiveLocation()?.name
                ?: userManager.currentUser?.companyName
                ?: error("${String::class.java.name} is not found.")

            // Unlike entryCards, this list is appended to, so employee cards keep the response's
            // order.
            val cardsSafeArray by lazy { mutableListOf<VisitCard>() }

            employeeCards.forEach { employeeCard ->
                employeeCard.onSelfCertify?.let { selfCertify ->
                    if (selfCertify.selfCertifyFragment.expectedArrivalTime.isToday) {
                        // The flow field and value are taken only from the first userData entry,
                        // cast to UserDatum2; with no entries both are null.
                        cardsSafeArray += ScreeningCheckInCard(
                            checkInId = Random().toString(),
                            checkInDate = selfCertify.selfCertifyFragment.expectedArrivalTime,
                            locationId = selfCertify.selfCertifyFragment.locationId,
                            locationName = name,
                            isLocationCapacityExceeded = selfCertify.selfCertifyFragment.capacityReached,
                            flowDataField = selfCertify.selfCertifyFragment.userData
                                .firstOrNull()?.let { it as UserDatum2 }?.field,
                            flowDataValue = selfCertify.selfCertifyFragment.userData
                                .firstOrNull()?.let { it as UserDatum2 }?.value
                        )
                    }
                }

                employeeCard.onInvite?.let { employeeInvite ->
                    val invite = employeeInvite.inviteFragment

                    if (invite.expectedArrivalTime.isToday) {
                        val isExpectedArrivalToday = invite.expectedArrivalTime.isToday
                        val approvalStatus = invite.approvalStatus
                        // An invite counts as approved if it is presigned and has either no
                        // approval status or the status "approved".
                        val isPresignedAndApproved = invite.isPresigned
                                && (approvalStatus == null || approvalStatus.status == "approved")

                        // There are three outcomes. An invite that is presigned and approved gets
                        // a reservation-based card. One that is not presigned but has a
                        // preregistration link gets a screening check-in. Everything else gets an
                        // approval card.
                        if (isExpectedArrivalToday && isPresignedAndApproved) {
                            // This fallback uses the first registration date whose first
                            // reservation belongs to this invite; later reservations on each date
                            // are not compared.
                            val reservations = employeeRegistrationDates
                                .firstOrNull { registrationsData ->
                                    registrationsData.reservations.firstOrNull()
                                        ?.reservationFragment
                                        ?.inviteId == invite.id
                                }
                                ?.reservations ?: emptyList()

                            // dates stays index-aligned with employeeRegistrationDates. An entry
                            // is null when that date has no reservation or no startTime, which is
                            // read as epoch seconds.
                            val dates = employeeRegistrationDates.map { registrationsData ->
                                val firstReservation = registrationsData
                                    .reservations
                                    .firstOrNull()

                                val dateEpochTime = firstReservation
                                    ?.reservationFragment
                                    ?.startTime

                                val reservationDate = dateEpochTime?.fromEpochSeconds()

                                reservationDate
                            }

                            var reservationsIndex: Int? = null
                            // Starting at Long.MAX_VALUE lets the first same-day date win. Later
                            // dates replace it only when strictly closer, so ties keep the earlier
                            // index. Example: arrival at 9:00 with dates at 8:00 and 9:30 gives
                            // diffs of 3,600,000 ms and 1,800,000 ms, so the 9:30 index is chosen.
                            var currentDiff = Long.MAX_VALUE

                            // Picks the registration date closest to the expected arrival on the same day
                            dates.forEachIndexed { index, date ->
                                if (date?.isSameDay(employeeInvite.inviteFragment.expectedArrivalTime) == true) {
                                    val diff = abs(
                                        employeeInvite.inviteFragment.expectedArrivalTime.time.minus(date.time)
                                    )
                                    if (currentDiff > diff) {
                                        reservationsIndex = index
                                        currentDiff = diff
                                    }
                                }
                            }

                            // When no date falls on the arrival day, the fallback list from the
                            // first-reservation match is used, and it may be empty.
                            val reservationsForToday =
                                reservationsIndex?.let { employeeRegistrationDates[it].reservations } ?: reservations

                            val availableReservations = reservationsForToday.map { reservation ->
                                Reservation(reservation.reservationFragment)
                            }

                            // Even a non-empty list can yield null here if no reservation carries
                            // this invite's id.
                            val reservation = availableReservations.find {
                                it.inviteId == invite.id
                            }

                            val employee = invite.employeeInvite?.delegatedBooker?.let { inviter ->
                                Employee(inviter.employeeFragment)
                            }

                            // The desk reminder takes priority: it is shown only when desks are
                            // enabled, a matching reservation exists and it is not yet checked in.
                            // checkInDate is null when the account config has no entry for the
                            // reservation's location.
                            if (featureConfigManager.settings.desks.enabled &&
                                reservation != null &&
                                !Reservation.isCheckedIn(reservation)
                            ) {
                                cardsSafeArray += CheckInReminderCard(
                                    reservation = reservation,
                                    checkInDate = envoyAccountConfig.findLocation(reservation.locationId)
                                        ?.checkInRequiredBy,
                                    isCheckInRequired = featureConfigManager.settings.deskSettings.checkInEnabled,
                                    delegatedBooker = employee
                                )
                            } else if (invite.entryId != null && invite.preregistrationLink == null) {
                                // Like the other cards, this uses name, with its company-name
                                // fallback.
                                cardsSafeArray += CheckedInCard(
                                    inviteFragment = invite,
                                    locationName = name,
                                    reservations = availableReservations,
                                    delegatedBooker = employee,
                                    isDesksReservationActive = featureConfigManager.isEditingEnabled,
                                    isDesksReservationEditingActive = featureConfigManager.isDeskEditEnabled,
                                    isDesksReservationBookingActive = featureConfigManager.isDeskBookingEnabled
                                )
                            } else {
                                // This covers presigned, approved invites with neither an
                                // unchecked reservation nor a recorded entry, or with a
                                // preregistration link.
                                cardsSafeArray += ScreeningCheckInCard(invite)
                            }
                        } else if (!invite.isPresigned && invite.preregistrationLink != null) {
                            cardsSafeArray += ScreeningCheckInCard(invite)
                        } else {
                            // isApproved repeats the status rule without isPresigned. A presigned
                            // invite lands here only when its status is not "approved", giving
                            // false. A non-presigned invite without a link gets true when its
                            // status is null or "approved".
                            cardsSafeArray += ScreeningApprovalCard(
                                screeningId = invite.id,
                                signInDate = invite.expectedArrivalTime,
                                isApproved = approvalStatus == null || approvalStatus.status == "approved",
                                locationName = name
                            )
                        }
                    }
                }

                // Workplace visit requests have no date check. inviters.first() throws
                // NoSuchElementException if the list is empty.
                employeeCard.onWorkplaceVisitRequest?.let { workplaceVisitRequestCard ->
                    cardsSafeArray += WorkplaceVisitRequestCard(
                        requestId = workplaceVisitRequestCard.workplaceVisitFragment.visitId,
                        inviterName = workplaceVisitRequestCard.workplaceVisitFragment.inviters.first().name,
                        locationLabel = workplaceVisitRequestCard.workplaceVisitFragment.location.name,
                        imageUrl = workplaceVisitRequestCard.workplaceVisitFragment.location.logoUrl,
                        inviteDate = workplaceVisitRequestCard.workplaceVisitFragment.date
                    )
                }

                // A missing status is shown as "new".
                employeeCard.onUserDocumentCard?.let { userDocumentCard ->
                    cardsSafeArray += UserDocumentCard(
                        status = userDocumentCard.userDocumentCardFragment.status ?: "new",
                        title = userDocumentCard.userDocumentCardFragment.title,
                        documentId = userDocumentCard.userDocumentCardFragment.userDocumentId,
                        userTemplateId = userDocumentCard.userDocumentCardFragment.userDocumentTemplateId,
                        expiryDate = parseDate(null)
                    )
                }
            }

            val summonCards = cardsSafeArray
            val combinedCards by lazy { mutableListOf<VisitCard>() }

            // Employee cards come before the visitor cards
            combinedCards.addAll(cards)
            // Example: employee cards S1, S2 and visitor cards V2, V1 give S1, S2, V2, V1.
            combinedCards.addAll(0, summonCards)

            // copy keeps the other state fields. activeCard is set only when the first card is a
            // screening check-in or a user document card, and it is null for an empty list.
            uiStateLiveData.value = uiStateLiveData.requireValue().copy(
                type = ComponentType.CARDS_LOADED,
                cardList = combinedCards,
                activeCard = when (val first = combinedCards.firstOrNull()) {
                    is ScreeningCheckInCard, is UserDocumentCard -> first
                    else -> null
                }
            )
        }

        is EnvoyResponse.ErrorResponse -> {
            // Server errors show the generic error and then log the HTTP status code.
            showError(ErrorStateFactory.genericError(null))
            Timber.e("Failed to load office cards due to server error: ${response.statusCode}")
        }

        is EnvoyResponse.NetworkError -> {
            // The network error is always shown, but it is logged only when a status code is
            // present.
            showError(ErrorStateFactory.networkError(null))
            response.statusCode?.let { code ->
                Timber.e("Failed to load office cards due to network error: ${code.toInt()}")
            }
        }
    }
}
