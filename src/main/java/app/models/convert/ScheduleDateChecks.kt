package app.models.convert

import com.mireno.app.ui.models.ScheduleDate

/** Call forms of the ScheduleDate checks in ScheduleDateExtensions.kt, as the attendance card reads them. */

/** True when this day can still be scheduled (see [schedulable]). */
fun ScheduleDate.isSchedulable(): Boolean = schedulable

/** True when this past or current day counts as attended (see the isVisibleToday property). */
fun ScheduleDate.isVisibleToday(): Boolean = isVisibleToday
