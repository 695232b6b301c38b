package app.userdocument.camera

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Creates either the initial scan state holder or the unbounded event channel
class LazyStateProvider(private val id: Int) : () -> Any {
    /**
     * Id 0 builds the initial state holder. Any other id builds an event channel whose send never
     * suspends.
     */
    override fun invoke(): Any = when (id) {
        0 -> MutableLiveData(ScanState())
        else -> Channel<CameraEvent>(Channel.UNLIMITED)
    }

    /**
     * Shared instances, so callers need not allocate a provider per use.
     */
    companion object {
        @JvmField
        val liveDataProvider = LazyStateProvider(0)

        @JvmField
        val channelProvider = LazyStateProvider(1)
    }
}
