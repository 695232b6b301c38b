/*
 * Derives booking and invite state for a ScheduleDate from its calendar entry, registration
 * invite, self-certification and reservations, and builds date-keyed maps from query results. Most
 * values fall back from one source to another, so any source may be null. Some flags build on
 * others: isVisibleToday uses checkedIn and hasReservationWithoutInvite, and schedulable uses
 * scheduled.
 */
package app.models.convert

import app.core4.isAfterMinutesInZone
import app.core4.isExpired
import app.core4.isInFuture
import app.core4.isToday
import app.core4.startOfDay
import app.graphql.RegistrationDateInfo
import app.schema.CalendarDisabledReason
import app.schema.FormFieldInput
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Reservation
import java.util.Date
import kotlin.math.max
import app.models.parcelable.isCheckedIn

/**
 * && binds tighter than ||, so a self-certification counts only when at least one reservation
 * exists.
 */
val ScheduleDate.scheduled: Boolean
  get() = calendarDate?.scheduled == true || registrationInvite != null || selfCertify != null && reservations.isNotEmpty()

val ScheduleDate.checkedIn: Boolean
  get() = calendarDate?.checkedIn == true || registrationInvite?.arrived == true

val ScheduleDate.hasReservationWithoutInvite: Boolean
  get() = reservations.isNotEmpty() && Reservation.isCheckedIn(reservations.firstOrNull()) && registrationInvite == null && selfCertify != null

/**
 * The date is full when the calendar reports no capacity or registrations reach maxOccupancy. A
 * negative count is clamped to 0, so peopleRegistered -2 with maxOccupancy 0 counts as full.
 */
val ScheduleDate.atCapacity: Boolean
  get() = calendarDate?.disabledReasons?.contains(CalendarDisabledReason.NO_CAPACITY) == true || maxOccupancy?.let { max(peopleRegistered, 0) >= it } ?: false

val ScheduleDate.inviteDenied: Boolean
  get() = registrationInvite != null && approvalStatus == "denied"

val ScheduleDate.invitePendingApproval: Boolean
  get() = registrationInvite != null && (approvalStatus.isNullOrEmpty() || approvalStatus == "pending")

/**
 * True when the calendar date is expired and checked in, or when this date is expired and either
 * checkedIn or hasReservationWithoutInvite holds.
 */
val ScheduleDate.isVisibleToday: Boolean
  get() = calendarDate != null && calendarDate.date.isExpired && calendarDate.checkedIn || date.isExpired && (checkedIn || hasReservationWithoutInvite)

val ScheduleDate.schedulable: Boolean
  get() = calendarDate != null && calendarDate.isActiveScheduled() || (date.isToday || date.isInFuture) && scheduled

fun ScheduleDate.isOutsideSchedulingLimit(limitMinutes: Int?, limitZone: String?): Boolean =
  calendarDate != null && calendarDate.disabledReasons.contains(CalendarDisabledReason.NOT_WITHIN_SCHEDULING_LIMIT) || !date.isAfterMinutesInZone(limitMinutes, limitZone)

val ScheduleDate.expectedArrivalTime: Date?
  get() = registrationInvite?.expectedArrivalTime ?: selfCertify?.expectedArrivalTime

val ScheduleDate.contactEmail: String?
  get() = selfCertify?.email ?: registrationInvite?.email

val ScheduleDate.fullName
  get() = selfCertify?.fullName ?: ""

val ScheduleDate.registrationId: String?
  get() = registrationInvite?.id

val ScheduleDate.approvalStatus: String?
  get() = registrationInvite?.approvalStatus

val ScheduleDate.userData
  get() = selfCertify?.userData ?: emptyMap<String, Any>()

val ScheduleDate.locationId
  get() = selfCertify?.locationId ?: reservations.firstOrNull()?.locationId

internal val Map<Date, ScheduleDate>.visibleDateKeys: List<Date>
  get() = this.filterValues { it.isVisibleToday }.keys.toList()

/**
 * Keys go through startOfDay, so entries on the same day collapse to the last one, and
 * LinkedHashMap keeps insertion order.
 */
internal fun ArrayList<RegistrationDateInfo>.toScheduleDateMap(): LinkedHashMap<Date, ScheduleDate> =
  associate { it.date.startOfDay() to ScheduleDate(it) }.let(::LinkedHashMap)

internal fun Map<String, String>.toRecipients(): ArrayList<FormFieldInput> =
  map { (key, value) -> FormFieldInput(key, value) }.let(::ArrayList)
