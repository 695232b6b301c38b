package employeedetail

import android.os.Parcelable
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Schedule details of an employee for a single date.
 */
@Parcelize
data class EmployeeDetailDate internal constructor(
    val date: Date,
    val scheduleDates: ArrayList<ScheduleDate>,
    val reservations: ArrayList<Reservation>,
    val locationNames: Map<String?, String?>,
    val locationIntervals: LinkedHashMap<String?, Interval?>
) : Parcelable {

    /** The day's interval of each reservation (by reservation id), from its location's interval. */
    val intervals: Map<String, Interval?>
        get() = reservations.associate { it.id to locationIntervals[it.locationId] }
}
