/*
 * Intent asking for calendar states between two dates, with loading flags.
 */
package app.calendar.state

import java.util.Date

data class LoadCalendarDateIntent(
    val startDate: Date,
    val endDate: Date,
    val isFullScreenLoading: Boolean,
    val isForceRefresh: Boolean
) : CalendarIntent()
