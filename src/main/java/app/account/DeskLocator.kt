/*
 * Answers which hours a desk location is open on a given day. It looks the location up in config,
 * falling back to the LocationManager2's current location, then picks that weekday's WorkplaceDay
 * and turns its start and end strings into an Interval. Any missing piece yields null.
 */
package app.account

import app.core4.DateHelpers
import app.core4.DateParser
import app.util2.toCalendar
import com.mireno.data.core.models.Interval
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeskLocator(val source: LocationManager2) {
    /**
     * Must be assigned before lookups; while it is null, every lookup returns null.
     */
    var config: DeskConfig? = null

    fun findLocation(locationId: String?): DeskLocation? {
        return config?.locations?.find { it.locationId == locationId }
    }

    fun getWorkplaceInterval(locationId: String?, day: Date): Interval? {
        val startOfDay = DateHelpers.startOfDay(day)
        val location = if (locationId == null) {
            // Default to the current location
            findLocation(source.currentLocationId())
        } else {
            findLocation(locationId)
        } ?: return null

        // The weekday becomes a lowercase English name to compare against WorkplaceDay.dayOfWeek;
        // for example, Calendar.MONDAY gives "monday".
        val dayOfWeek = when (startOfDay.toCalendar().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "sunday"
            Calendar.MONDAY -> "monday"
            Calendar.TUESDAY -> "tuesday"
            Calendar.WEDNESDAY -> "wednesday"
            Calendar.THURSDAY -> "thursday"
            Calendar.FRIDAY -> "friday"
            Calendar.SATURDAY -> "saturday"
            else -> DateHelpers.dayOfWeekName(startOfDay).lowercase(Locale.US)
        }

        // The match ignores case, so "Monday" also matches, and an inactive day counts as closed.
        val workplaceDay = location.workplaceDays.find { it.dayOfWeek.equals(dayOfWeek, true) }
        if (workplaceDay == null || !workplaceDay.active) {
            return null
        }

        val start = DateParser.parseDate(workplaceDay.startTime)
        val end = DateParser.parseDate(workplaceDay.endTime)
        if (start == null || end == null) {
            return null
        }

        return DateHelpers.shiftInterval(Interval(start, end), day)
    }
}
