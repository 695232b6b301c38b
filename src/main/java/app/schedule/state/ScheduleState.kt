package app.schedule.state

import android.os.Parcelable
import com.mireno.app.ui.models.ScheduleDate
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelable state; dateMap keys are typed Serializable so Parcelize can write them.
 */
@Parcelize
data class ScheduleState(
    val type: ScheduleType = ScheduleType.BASE,
    val dateMap: MutableMap<Serializable, ScheduleDate> = mutableMapOf()
) : Parcelable {

    /** True once a day of the schedule has been loaded or updated on this screen. */
    val isChanged: Boolean
        get() = dateMap.isNotEmpty()
}
