/*
 * Builds a new object on each call: variant 0 gives a LiveData that starts at the default BASE
 * SSOState, and any other variant gives a channel of unlimited capacity.
 */
package app.sso

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class SSOStateProvider(val variant: Int) : Function0<Any> {
    override fun invoke(): Any = when (variant) {
        0 -> MutableLiveData(SSOState())

        else -> Channel<Any?>(Int.MAX_VALUE)
    }

    companion object {
        val stateLiveDataProvider = SSOStateProvider(0)

        val channelProvider = SSOStateProvider(1)
    }
}
