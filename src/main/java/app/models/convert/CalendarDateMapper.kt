package app.models.convert

import app.graphql.CalendarStatesForDate
import app.core4.DateHelpers
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.ScheduleDate
import java.util.ArrayList

/**
 * Today counts as active as well, while past dates never do, even when scheduled.
 */
fun CalendarDate.isActiveScheduled(): Boolean =
    (DateHelpers.isToday(date) || DateHelpers.isInFuture(date)) && scheduled

// keyed by the start of each state's day
fun ArrayList<CalendarStatesForDate>.toDateMap() =
    associateBy({ DateHelpers.startOfDay(it.date) }, { CalendarDate(it) })

/**
 * A day known only from the calendar states as a schedule day (no reservations, invite or
 * occupancy); its scheduled and checked-in marks are read from [ScheduleDate.calendarDate].
 */
fun CalendarDate.toScheduleDate(): ScheduleDate = ScheduleDate(
    date = date,
    calendarDate = this,
    available = available,
    maxOccupancy = null,
    peopleRegistered = 0,
    reservations = emptyList(),
    registrationInvite = null,
    selfCertify = null,
    delegatedBooker = null,
    documentExpiresAt = null,
    hasDocumentApproval = null
)
