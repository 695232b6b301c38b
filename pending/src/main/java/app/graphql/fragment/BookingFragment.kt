package app.graphql.fragment

import app.graphql.adapter.Fragment
import java.util.Date

/**
 * Unlike ReservationFragment, start and end are required Dates, not Ints.
 */
data class BookingFragment(
    val startTime: Date,
    val endTime: Date,
    val room: Room
) : Fragment
