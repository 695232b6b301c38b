/*
 * Holds a booking's start and end times and its room, as Apollo fragment data.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class BookingFragment(
    val startTime: Date,
    val endTime: Date,
    val room: Room
) : Fragment.Data
