/*
 * Zero-argument factories for an event channel and a state LiveData, exposed as two reusable
 * companion instances that build a fresh object on each invoke.
 */
package userdocument.state

import kotlinx.coroutines.channels.Channel
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda

// Kind 0 builds the unbounded intent channel, any other kind the state LiveData.
class UserDocumentFactories(val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Capacity Int.MAX_VALUE is Channel.UNLIMITED, so sends never suspend.
                Channel<Any?>(Int.MAX_VALUE)
            }
            else -> MutableLiveData(UserDocumentState())
        }
    }

    companion object {
        @JvmField
        val CHANNEL_FACTORY = UserDocumentFactories(0)

        @JvmField
        val LIVE_DATA_FACTORY = UserDocumentFactories(1)
    }
}
