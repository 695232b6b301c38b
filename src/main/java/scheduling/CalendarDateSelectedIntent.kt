package scheduling

import com.mireno.data.core.models.Interval
import java.util.Date

/**
 * A calendar date was picked; [duration] is the chosen time range, or null for the whole day.
 */
data class CalendarDateSelectedIntent(val duration: Interval?, val date: Date) : SchedulingIntent()
