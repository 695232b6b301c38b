package app.locationpicker2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Kind 0 creates the initial state holder, any other kind creates the unbounded intent channel.
class LiveStateFactory private constructor(private val kind: Int) : Function0<Any> {

    /**
     * Each call builds a new instance, so callers must keep the result instead of invoking again.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> MutableLiveData(LocationPickerState())
            else -> Channel<Any>(Channel.UNLIMITED)
        }
    }

    companion object {
        val liveDataFactory = LiveStateFactory(0)
        val channelFactory = LiveStateFactory(1)
    }
}
