/*
 * Fragment data for one room calendar event; id, start and end are required, and the rest are
 * optional.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class RoomCalendarEventFragment(
    val id: Any,
    val summary: String?,
    val startDatetime: Date,
    val endDatetime: Date,
    val attendeeEmails: List<String>?,
    val checkIn: CheckIn?,
) : Fragment.Data
