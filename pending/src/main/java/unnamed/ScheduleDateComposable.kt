/*
 * Calls attendanceDayView again with the arguments it captured when it is invoked with a Composer,
 * so the same day cell can be drawn again with unchanged inputs.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.ScheduleDate

import kotlin.jvm.internal.Lambda

class ScheduleDateComposable(
    val date: CalendarDate?,
    val scheduleDate: ScheduleDate?,
    val selected: Boolean,
    val content: Function2<Any?, Any?, Any?>,
    val index: Int?,
    val changedFlags: Int,
    val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any {
        val composer = o as Composer
        (o1 as Number).toInt()
        // The incoming Int is ignored. The stored changed flags, with the lowest bit set, go
        // through updateChangedFlags, while flags is passed unchanged.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        AttendanceDayViewKt.attendanceDayView(date, scheduleDate, selected, content, index, composer, updatedFlags, flags)
        return Unit
    }
}
