package app.home.support

import kotlinx.parcelize.Parcelize
import java.util.Date

/** Open the schedule at [date] (today when null). */
@Parcelize
data class Schedule(val date: Date?) : Destination()
