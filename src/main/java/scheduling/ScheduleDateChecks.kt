package scheduling

import android.view.View
import app.card.StateError
import app.models.convert.atCapacity
import app.models.convert.inviteDenied
import app.schema.CalendarDisabledReason
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import common.isWithinSchedulingLimit

/*
 * Checks of a schedule date that the reservation card reads (function forms of the
 * app.models.convert properties where those exist).
 */

/**
 * The server marks the day as past the scheduling limit, or it lies beyond [limitDays] in [timeZone]; a limit of 0 or
 * less places no restriction, as ReservationComponentViewModel.isDateAllowed reads it.
 */
fun ScheduleDate.exceedsSchedulingLimit(limitDays: Int?, timeZone: String?): Boolean =
    calendarDate?.disabledReasons?.contains(CalendarDisabledReason.NOT_WITHIN_SCHEDULING_LIMIT) == true ||
        !date.isWithinSchedulingLimit(limitDays?.takeIf { it > 0 }, timeZone)

fun ScheduleDate.inviteId(): String? = registrationInvite?.id

/** An invite whose registration still waits for review ("pending"). */
fun ScheduleDate.isIncompleteRegistration(): Boolean = registrationInvite?.approvalStatus == "pending"

fun ScheduleDate.isInviteDenied(): Boolean = inviteDenied

fun ScheduleDate.reachedCapacity(): Boolean = atCapacity

/** The location of the registration: the self-certification's, else the first reservation's. */
fun ScheduleDate.registrationLocationId(): String? = selfCertify?.locationId ?: reservations.firstOrNull()?.locationId

/** The error card of a failed request for lack of network; [retry] runs from its button. */
fun networkErrorState(retry: (View) -> Unit): StateError =
    StateError(R.string.generic_network_error, R.string.generic_network_error_message, R.drawable.view_model_event_collector_state_error, retry)
