/*
 * ScheduleDate is one parcelable day of a schedule, built from whichever GraphQL result a screen
 * loaded. Each secondary constructor reads one result shape and hands its fields to the primary
 * constructor. Reservations become Reservation objects. The registration invite comes from the
 * screening card or invite when present, and otherwise from a reservation fragment. The delegated
 * booker is read from the invite's employee invite. User documents are copied into UserDocument
 * with blank or empty values for fields the source does not carry.
 */
package com.mireno.app.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import app.graphql.fragment.ReservationFragment as LegacyReservationFragment
import app.graphql.fragment.RegistrationDatePartialDayFragment
import app.graphql.CalendarInfo
import app.graphql.RegistrationDate
import app.graphql.RegistrationDateInfo
import app.graphql.ScheduledDatesForEmployee
import java.util.Date
import kotlinx.parcelize.Parcelize
import app.models.parcelable.Location
import app.user.model.LocationTheme
import app.graphql.DeskReservation
import app.graphql.Entry
import app.graphql.Invite
import app.graphql.Reservation3
import app.graphql.UserDocumentList

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties, so each of
 * those properties must itself be parcelable. Keep stops the shrinker from removing or renaming
 * the class.
 */
@Keep
@Parcelize
data class ScheduleDate(
    val date: Date,
    val calendarDate: CalendarDate?,
    val available: Boolean,
    val maxOccupancy: Int?,
    val peopleRegistered: Int,
    val locations: List<Location> = emptyList(),
    val reservations: List<Reservation>,
    val registrationInvite: RegistrationInvite?,
    val selfCertify: SelfCertify?,
    val delegatedBooker: Employee?,
    val documentExpiresAt: Date?,
    val hasDocumentApproval: Boolean?,
    val userDocumentList: List<UserDocument> = emptyList(),
) : Parcelable {

    /**
     * A day built from reservations alone (the employee sheet's week when no schedule was
     * loaded): not available, no occupancy, the invite the reservations came with.
     */
    constructor(date: Date, reservations: List<Reservation>, invite: RegistrationInvite?) : this(
        date = date,
        calendarDate = null,
        available = false,
        maxOccupancy = null,
        peopleRegistered = 0,
        reservations = reservations,
        registrationInvite = invite,
        selfCertify = null,
        delegatedBooker = null,
        documentExpiresAt = null,
        hasDocumentApproval = null
    )

    // Building a schedule date from this fragment is not supported and always fails.
    constructor(fragment: LegacyReservationFragment) : this(
        throw NullPointerException(),
        null,
        false,
        null,
        0,
        emptyList(),
        emptyList(),
        null,
        null,
        null,
        null,
        null,
        emptyList()
    )

    /**
     * A RegistrationDate carries at most one reservation, so it becomes a one-element list or an
     * empty one. The invite prefers the screening card's invite and falls back to the reservation.
     * For example, with no card invite but one reservation, the invite is built from that
     * reservation; with neither, it is null. In each mapped document, a missing id or approval
     * status becomes "", the fourth argument is null, the fifth is "" and the last two are empty
     * lists.
     */
    constructor(registrationDate: RegistrationDate) : this(
        date = registrationDate.date,
        calendarDate = null,
        available = registrationDate.available,
        maxOccupancy = registrationDate.maxOccupancy,
        peopleRegistered = registrationDate.peopleRegistered,
        reservations = registrationDate.reservation
            ?.let { listOf(Reservation(it.reservationFragment)) }
            ?: emptyList(),
        registrationInvite = registrationDate.screeningCard.onInvite?.let(::RegistrationInvite)
            ?: registrationDate.reservation?.reservationFragment?.let(::RegistrationInvite),
        selfCertify = registrationDate.screeningCard.onSelfCertify
            ?.let { SelfCertify(it.selfCertifyFragment) },
        delegatedBooker = registrationDate.screeningCard.onInvite
            ?.employeeInvite?.delegatedBooker?.employeeFragment
            ?.let(::Employee),
        hasDocumentApproval = registrationDate.hasRequiredDocumentApproval,
        documentExpiresAt = registrationDate.requiredDocumentApprovalExpiresAt,
        userDocumentList = registrationDate.screeningCard.onInvite?.userDocumentList?.map { userDocument ->
            UserDocument(
                userDocument.userDocumentId ?: "",
                userDocument.userDocumentTemplateId,
                userDocument.title,
                null,
                "",
                userDocument.documentApprovalStatusForLocation ?: "",
                emptyList(),
                emptyList(),
            )
        } ?: emptyList()
    )

    /**
     * Each reservation is cast to the legacy fragment type, and the list is sorted by start time
     * ascending. The fallback invite reads the first reservation in the order received, not the
     * sorted order. So if reservations arrive as 14:00 then 09:00, the list shows 09:00 first, but
     * the invite comes from the 14:00 one.
     */
    constructor(registrationDate: RegistrationDatePartialDayFragment) : this(
        date = registrationDate.date,
        calendarDate = null,
        available = registrationDate.available,
        maxOccupancy = registrationDate.maxOccupancy,
        peopleRegistered = registrationDate.peopleRegistered,
        reservations = registrationDate.reservations
            .map { Reservation((it as LegacyReservationFragment).reservationFragment) }
            .sortedBy { it.startTime },
        registrationInvite = registrationDate.screeningCard.inviteFragment
            ?.let(::RegistrationInvite)
            ?: (registrationDate.reservations.firstOrNull() as LegacyReservationFragment?)?.reservationFragment?.let(::RegistrationInvite),
        selfCertify = registrationDate.screeningCard.selfCertifyFragment
            ?.let(::SelfCertify),
        delegatedBooker = registrationDate.screeningCard.inviteFragment
            ?.employeeInvite?.delegatedBooker?.employeeFragment
            ?.let(::Employee),
        hasDocumentApproval = registrationDate.hasRequiredDocumentApproval,
        documentExpiresAt = registrationDate.requiredDocumentApprovalExpiresAt,
        userDocumentList = registrationDate
            .screeningCard.inviteFragment?.userDocumentList
            ?.map { userDocument ->
                userDocument as UserDocumentList
                // The mapping matches the other document mappings in this class; only the cast to
                // UserDocumentList is added because the fragment's list elements are not typed as
                // that class.
                UserDocument(
                    userDocument.userDocumentId ?: "",
                    userDocument.userDocumentTemplateId,
                    userDocument.title,
                    null,
                    "",
                    userDocument.documentApprovalStatusForLocation
                        ?: "",
                    emptyList(),
                    emptyList(),
                )
            } ?: emptyList()
    )

    /**
     * The mapping matches the partial-day constructor, reading onInvite and onSelfCertify instead
     * of fragments. The fallback invite likewise uses the first reservation as received, before
     * sorting.
     */
    constructor(registrationDate: RegistrationDateInfo) : this(
        date = registrationDate.date,
        calendarDate = null,
        available = registrationDate.available,
        maxOccupancy = registrationDate.maxOccupancy,
        peopleRegistered = registrationDate.peopleRegistered,
        reservations = registrationDate.reservations
            .map { Reservation(it.reservationFragment) }
            .sortedBy { it.startTime },
        registrationInvite = registrationDate.screeningCard.onInvite
            ?.let(::RegistrationInvite)
            ?: registrationDate.reservations.firstOrNull()?.reservationFragment?.let(::RegistrationInvite),
        selfCertify = registrationDate.screeningCard.onSelfCertify
            ?.let { SelfCertify(it.selfCertifyFragment) },
        delegatedBooker = registrationDate.screeningCard.onInvite?.employeeInvite?.delegatedBooker?.employeeFragment?.let(::Employee),
        hasDocumentApproval = registrationDate.hasRequiredDocumentApproval,
        documentExpiresAt = registrationDate.requiredDocumentApprovalExpiresAt,
        userDocumentList = registrationDate.screeningCard.onInvite?.userDocumentList?.map { userDocument ->
            UserDocument(
                userDocument.userDocumentId ?: "",
                userDocument.userDocumentTemplateId,
                userDocument.title,
                null,
                "",
                userDocument.documentApprovalStatusForLocation ?: "",
                emptyList(),
                emptyList(),
            )
        } ?: emptyList()
    )

    /**
     * A missing calendarDate counts as available. Occupancy is unknown here: maxOccupancy is null,
     * peopleRegistered is 0, and documentExpiresAt is null. The invite, delegated booker, approval
     * flag and documents all come from the first invite only. hasDocumentApproval checks the first
     * document's status case-sensitively. "approved" gives true, "Approved" gives false, and no
     * invite, no documents or a null status gives null.
     */
    @Suppress("ComplexMethod")
    constructor(
        date: Date,
        calendarDate: CalendarDate?,
        calendarInfo: CalendarInfo
    ) : this(
        date = date,
        calendarDate = calendarDate,
        available = calendarDate?.available ?: true,
        maxOccupancy = null,
        peopleRegistered = 0,
        locations = calendarInfo.onCalendarInfoReservations?.run {
            // Invites without a location are dropped by mapNotNull rather than producing empty
            // entries.
            val inviteLocations = invites?.mapNotNull { (it as Invite).inviteFragment.inviteLocation?.let(::Location) }
            // Entry locations are assembled by hand. The entry's address goes into both the third
            // and fourth arguments, the fifth argument is null, and the theme has all three values
            // null. Entries without a location are skipped.
            val entryLocations = entries?.mapNotNull { (it as Entry).entryFragment.location?.let { location -> Location(
                location.id,
                location.name,
                location.address,
                location.address,
                null,
                location.latitude,
                location.longitude,
                LocationTheme(null, null, null),
                location.timezone,
            ) } }
            // Entry locations come before invite locations, and duplicates are kept. For example,
            // two entries and one invite at the same place give three locations. If the result is
            // not the reservations variant, the whole list is empty.
            entryLocations.orEmpty() + inviteLocations.orEmpty()
        }.orEmpty(),
        reservations = calendarInfo.onCalendarInfoReservations?.reservations
            ?.map { Reservation((it as Reservation3).reservationFragment) }
            ?: emptyList(),
        registrationInvite = calendarInfo.onCalendarInfoReservations?.invites
            ?.firstOrNull()?.let { it as Invite }?.inviteFragment?.let(::RegistrationInvite),
        selfCertify = calendarInfo.selfCertifyFragment?.let(::SelfCertify),
        delegatedBooker = calendarInfo.onCalendarInfoReservations?.invites?.firstOrNull()?.let { it as Invite }?.inviteFragment
            ?.employeeInvite?.delegatedBooker?.employeeFragment
            ?.let(::Employee),
        documentExpiresAt = null,
        hasDocumentApproval = calendarInfo.onCalendarInfoReservations?.invites?.firstOrNull()?.let { it as Invite }?.inviteFragment
            ?.userDocumentList?.firstOrNull()?.let { it as UserDocumentList }?.documentApprovalStatusForLocation?.equals(VAL_APPROVED, false),
        userDocumentList = calendarInfo.onCalendarInfoReservations?.invites?.firstOrNull()?.let { it as Invite }?.inviteFragment
            ?.userDocumentList?.map { userDocument ->
                userDocument as UserDocumentList
                // The mapping uses the same defaults as the other document mappings: "" for a
                // missing id or status, null fourth argument, and empty trailing lists.
                UserDocument(
                    userDocument.userDocumentId ?: "",
                    userDocument.userDocumentTemplateId,
                    userDocument.title,
                    null,
                    "",
                    userDocument.documentApprovalStatusForLocation ?: "",
                    emptyList(),
                    emptyList(),
                )
            } ?: emptyList()
    )

    /**
     * A day from the employee schedule is never marked available. Its desk reservations are sorted
     * by start time, while the invite is read from the first desk reservation as received.
     * selfCertify is never null here. It is synthesized from the location id and the day's date,
     * with blank strings, false and an empty map.
     */
    constructor(scheduleDatesForEmployee: ScheduledDatesForEmployee) : this(
        date = scheduleDatesForEmployee.date,
        calendarDate = null,
        available = false,
        maxOccupancy = null,
        peopleRegistered = 0,
        reservations = scheduleDatesForEmployee.deskReservations
            .map { Reservation((it as DeskReservation).reservationFragment) }
            .sortedBy { it.startTime },
        registrationInvite = scheduleDatesForEmployee.deskReservations
            .firstOrNull()?.let { it as DeskReservation }?.reservationFragment?.let(::RegistrationInvite),
        selfCertify = SelfCertify(
            scheduleDatesForEmployee.location.locationId,
            "",
            "",
            false,
            scheduleDatesForEmployee.date,
            emptyMap(),
        ),
        delegatedBooker = null,
        hasDocumentApproval = null,
        documentExpiresAt = null
    )

    companion object {
        // Public constant of zero that callers reach as ScheduleDate.VAL_NO_CAPACITY.
        const val VAL_NO_CAPACITY = 0

        // The calendar constructor compares the first document's approval status against this
        // value case-sensitively.
        private const val VAL_APPROVED = "approved"
    }
}
