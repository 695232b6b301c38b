/*
 * Creates a new state holder on each call: variant 0 gives an unbounded Channel, and any other
 * variant gives a MutableLiveData seeded with a default SettingsState.
 */
package app.permission.intents

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

class SettingsFactory(arity: Int,
                      private val variant: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> Channel<Any>(Channel.UNLIMITED)
            else -> MutableLiveData(SettingsState()) // LiveData
        }
    }

    /**
     * These shared instances are only providers; each invoke still returns a new object.
     */
    companion object {
        val flowProvider = SettingsFactory(0, 0)
        val liveDataProvider = SettingsFactory(0, 1)
    }
}
