/*
 * Builds the starting pieces of an attendance component. One factory makes LiveData holding the
 * BASE state, with every value null and destination NONE. The other makes an unbounded intent
 * channel, so sending to it never waits for room.
 */
package app.attendance

import androidx.lifecycle.MutableLiveData
import app.schedule.state.InviteSource
import kotlinx.coroutines.channels.Channel

internal class AttendanceStateFactory {
    companion object {
        val baseStateFactory = {
            MutableLiveData(
                AttendanceComponentState(
                    type = AttendanceEventType.BASE,
                    attendanceValue = null,
                    startDate = null,
                    endDate = null,
                    destination = InviteSource.NONE,
                    error = null
                )
            )
        }

        val eventChannelFactory = {
            Channel<AttendanceIntent>(Channel.UNLIMITED)
        }
    }
}
