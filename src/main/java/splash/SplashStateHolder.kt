/*
 * Each invoke builds a new object: kind 0 gives a MutableLiveData holding a default SplashState,
 * and any other kind gives an unlimited Channel, whose sends never suspend.
 */
package splash

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class SplashStateHolder(private val kind: Int) : () -> Any {
    companion object {
        val STATE = SplashStateHolder(0)

        val EVENTS = SplashStateHolder(1)
    }

    override fun invoke(): Any {
        return when(kind) {
            0 -> MutableLiveData(SplashState())
            else -> Channel<Any>(Channel.UNLIMITED)
        }
    }
}
