/*
 * Schedule intent that collectSelectedDates routes to handleTrim, carrying an optional interval
 * and the selected dates.
 */
package schedule.sheet

import com.mireno.data.core.models.Interval
import java.util.Date

data class TrimSelectedDatesIntent(val interval: Interval?, val selectedDates: List<Date>) :
    ScheduleIntent()
