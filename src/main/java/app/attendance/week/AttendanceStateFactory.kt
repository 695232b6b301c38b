/*
 * Supplies, on each call, either a new live-data holder seeded with the starting week state or a
 * new unbounded intent channel, chosen by the type fixed at construction.
 */
package app.attendance.week

import androidx.lifecycle.MutableLiveData
import app.core4.startOfDay
import kotlinx.coroutines.channels.Channel
import java.util.Date

// Type 0 builds the initial state holder, any other type the unbounded intent channel.
class AttendanceStateFactory(private val type: Int) : () -> Any {

    override fun invoke() = when (type) {
        // Starting state: BASE load phase, no days from either loader, today's midnight selected,
        // no loaded range, page 0, not loading and no error.
        0 -> MutableLiveData(
            AttendanceWeekComponentState(
                LoadState.BASE,
                emptyMap(),
                emptyMap(),
                Date().startOfDay(),
                null,
                null,
                0,
                false,
                null
            )
        )
        else -> Channel<AttendanceIntent>(Channel.UNLIMITED)
    }

    companion object {
        /**
         * Each invoke builds a new object, so repeated calls on one factory never hand out the
         * same holder or channel.
         */
        val initialStateFactory = AttendanceStateFactory(0)
        val channelFactory = AttendanceStateFactory(1)
    }
}
