package app.models.convert

import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

/*
 * The schedule-date properties of ScheduleDateExtensions.kt under the names their callers use:
 * the getter forms, the is-forms and a holder object.
 */

val ScheduleDate.isCheckedIn: Boolean get() = checkedIn

val ScheduleDate.isScheduled: Boolean get() = scheduled

@JvmName("isScheduledOf")
fun ScheduleDate.isScheduled(): Boolean = scheduled

fun ScheduleDate.getRegistrationId(): String? = registrationId

fun ScheduleDate.getApprovalStatus(): String? = approvalStatus

fun ScheduleDate.getContactEmail(): String? = contactEmail

fun ScheduleDate.getExpectedArrivalTime(): Date? = expectedArrivalTime

fun ScheduleDate.getFullName(): String = fullName

fun ScheduleDate.getLocationId(): String? = locationId

fun ScheduleDate.getUserData() = userData

/** The same checks as functions of a date, for callers that pass the date in. */
object ScheduleDateExtensions {
    fun isSchedulable(date: ScheduleDate): Boolean = date.schedulable

    /** The days of [dateMap] that are shown as today's visible entries. */
    fun filterVisibleDateKeys(dateMap: Map<Date, ScheduleDate>): List<Date> = dateMap.visibleDateKeys

    fun emailOf(date: ScheduleDate): String? = date.contactEmail

    fun arrivalDateOf(date: ScheduleDate): Date? = date.expectedArrivalTime
}
