/*
 * Two shared factories that build a fresh holder on each invoke: a MutableLiveData seeded with a
 * default ScheduleState, or a Channel of capacity Int.MAX_VALUE (unlimited), whose sends never
 * suspend. Results are typed Any, so callers must cast them.
 */
package app.schedule.state

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

abstract class ScheduleStateFactory : Function0<Any> {
    companion object {
        val viewModelFactory: ScheduleStateFactory = object : ScheduleStateFactory() {
            override operator fun invoke(): Any = MutableLiveData(ScheduleState())
        }
        val listFactory: ScheduleStateFactory = object : ScheduleStateFactory() {
            override operator fun invoke(): Any = Channel<Any?>(Int.MAX_VALUE)
        }
    }
}
