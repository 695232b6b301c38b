/*
 * Builds display strings for reservation intervals and pulls amenities and neighborhoods out of
 * the selected map filters. The extract functions keep only filters whose amenity or neighborhood
 * is non-null, in the order the map yields its values.
 */
package app.models.convert

import com.mireno.app.R
import android.content.res.Resources
import app.util2.formatTime12h
import com.mireno.data.core.models.Interval
import app.maps.filter.MapToolbarFilter
import app.models.parcelable.Amenity
import app.card.Neighborhood
import java.util.ArrayList

/**
 * All-day intervals get one fixed string and their times are ignored; other intervals fill
 * start_to_end with the start and end times in 12-hour form.
 */
fun formatIntervalText(resources: Resources, allDay: Boolean, interval: Interval): String {
    return if (allDay) {
        resources.getString(R.string.all_day_interval)
    } else {
        resources.getString(
            R.string.start_to_end,
            interval.date.formatTime12h(),
            interval.endDate.formatTime12h()
        )
    }
}

/** [formatIntervalText] as the reservation card calls it. */
object IntervalText {
    fun format(resources: Resources, allDay: Boolean, interval: Interval): String =
        formatIntervalText(resources, allDay, interval)
}

// extract amenities from the selected filters
fun Map<*, MapToolbarFilter>.extractAmenities(): ArrayList<Amenity> =
    values.mapNotNullTo(arrayListOf()) { it.amenity }

// extract neighborhoods from the selected filters
fun Map<*, MapToolbarFilter>.extractNeighborhoods(): ArrayList<Neighborhood> =
    values.mapNotNullTo(arrayListOf()) { it.neighborhood }
