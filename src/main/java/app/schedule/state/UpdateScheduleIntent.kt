/*
 * Intent carrying the ScheduleDate to apply to the given day.
 */
package app.schedule.state

import com.mireno.app.ui.models.ScheduleDate
import java.util.Date

data class UpdateScheduleIntent(val date: Date, val scheduleDate: ScheduleDate) : ScheduleIntent()
