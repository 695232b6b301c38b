/*
 * Creates the shared objects for a call screen on each invoke: kind 0 gives a live data seeded
 * with a default ZalreRoState, kind 1 a channel, and any other kind a coroutine scope.
 */
package app.zalrero

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CallAssistanceFactory(
    private val kind: Int,
): Function0<Any> {

    companion object {
        /**
         * Each companion instance is created once, but every invoke on it builds a new object.
         */
        val CHANNEL_FACTORY = CallAssistanceFactory(1)
        val COROUTINE_SCOPE_FACTORY = CallAssistanceFactory(2)
        val LIVE_DATA_FACTORY = CallAssistanceFactory(0)

        // The names the call view model reads them by.
        val LIVE_DATA get() = LIVE_DATA_FACTORY
        val CHANNEL get() = CHANNEL_FACTORY
        val SCOPE get() = COROUTINE_SCOPE_FACTORY
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> MutableLiveData(ZalreRoState())
            // A capacity of Int.MAX_VALUE makes the channel unlimited, so send never suspends.
            1 -> Channel<Any?>(Int.MAX_VALUE)
            else -> CoroutineScope(
                (
                    Job() +
                    Dispatchers.Default
                )
            )
        }
    }
}
