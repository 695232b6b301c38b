package availability

import com.mireno.data.legacy.models.CalendarEvent
import com.mireno.data.legacy.models.Room
import java.util.Date

/** The room's meeting under way at [time] (started at or before it, not yet ended), or null. */
fun Room.findCurrentAvailability(time: Date): CalendarEvent? =
    calendarEvents.firstOrNull { !it.startDate.after(time) && it.endDate.after(time) }
