package app.schedule.state

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

/**
 * Both factories return Any, so callers must cast to the expected type.
 */
abstract class ScheduleStateFactory : Function0<Any> {
    companion object {
        val viewModelFactory: ScheduleStateFactory = object : ScheduleStateFactory() {
            // Each call yields a fresh LiveData holding a default ScheduleState.
            override operator fun invoke(): Any = MutableLiveData(ScheduleState())
        }
        val listFactory: ScheduleStateFactory = object : ScheduleStateFactory() {
            override operator fun invoke(): Any = ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
        }
    }
}
