/*
 * Builds one of two per-view-model holders: caseIndex 0 gives LiveData seeded with the default
 * settings state, and any other index gives an unbounded channel. The two companion instances are
 * fixed to these cases, so each can be passed wherever a supplier is needed.
 */
package app.autosignin.tasks

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal class ViewModelStateFactory(private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> MutableLiveData<AutoSignInSettingsState>(
                AutoSignInSettingsState(),
            )

            else -> {
                // With UNLIMITED capacity, send never suspends and events queue until they are
                // read.
                Channel<Any>(Channel.UNLIMITED)
            }
        }
    }

    companion object {
        @JvmField
        val stateFactory = ViewModelStateFactory(0)

        @JvmField
        val eventChannelFactory = ViewModelStateFactory(1)
    }
}
