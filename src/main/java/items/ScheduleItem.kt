package items

import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Reservation
import java.util.Date

/**
 * One row of an employee's schedule: a desk [reservation] on [date], or a scheduled day without one
 * ([scheduleDate]), at [locationName]. [isFirst] marks the first row of its day (which shows the day),
 * [hasNext] that another row of the same day follows. With [useMultiLocationBackgroundColor] the row
 * is tinted with [themeColor]; [hideSponsorPhone] keeps the row free of contact details.
 */
data class ScheduleItem(
    val date: Date,
    val scheduleDate: ScheduleDate?,
    val reservation: Reservation?,
    val locationName: String,
    val isAllDay: Boolean,
    val hideSponsorPhone: Boolean,
    val useMultiLocationBackgroundColor: Boolean,
    val themeColor: Int,
    val isFirst: Boolean,
    val hasNext: Boolean,
)
