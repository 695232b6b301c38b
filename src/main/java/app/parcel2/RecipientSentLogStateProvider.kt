/*
 * A zero-argument factory whose kind selects what it builds. Kind 0 gives a MutableLiveData
 * holding a default BASE state. Any other kind gives a new unlimited channel of sent-log intents.
 * Each call to invoke creates a new object.
 */
package app.parcel2

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

/**
 * Factories for the initial state LiveData and the unlimited intent channel.
 */
class RecipientSentLogStateProvider(
    arity: Int,
    private val kind: Int,
) : Lambda<Any>(arity), () -> Any {
    /**
     * Because the channel has unlimited capacity, a send on an open channel never waits for buffer
     * space.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> MutableLiveData(RecipientSentLogState())
            else -> Channel<RecipientSentLogIntent>(Channel.UNLIMITED)
        }

    companion object {
        @JvmField
        val stateLiveDataFactory = RecipientSentLogStateProvider(0, 0)

        @JvmField
        val sharedFlowFactory = RecipientSentLogStateProvider(0, 1)
    }
}
