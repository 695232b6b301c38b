/*
 * Schedule intent that collectSelectedDates routes to handleScheduleButtonSelected, carrying an
 * optional interval and the chosen dates.
 */
package schedule.sheet

import com.mireno.data.core.models.Interval
import java.util.Date

data class ScheduleButtonSelectedIntent(val interval: Interval?, val selectedDates: List<Date>) :
    ScheduleIntent()
