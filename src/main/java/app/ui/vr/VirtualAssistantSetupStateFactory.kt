/*
 * Builds an initial object by kind: 0 gives live data holding a BASE state with no error, and any
 * other kind gives an unlimited channel.
 */
package app.ui.vr

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class VirtualAssistantSetupStateFactory(private val kind: Int) : () -> Any? {

    override fun invoke(): Any = when (kind) {
        0 -> MutableLiveData(SydaRoState(PassKind.BASE, null))
        else -> Channel<Any?>(Int.MAX_VALUE)
    }

    companion object {
        val stateLiveData = VirtualAssistantSetupStateFactory(0)
        val channelFactory = VirtualAssistantSetupStateFactory(1)
    }
}
