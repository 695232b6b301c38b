/*
 * Creates either a MutableLiveData holding a default HomeState (id 0) or, for any other id, a
 * channel; the companion exposes one shared instance of each factory.
 */
package app.home.support

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class HomeStateFactory(
    private val id: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> return MutableLiveData(HomeState())
            else -> return Channel<Any?>(Channel.UNLIMITED)
        }
    }

    companion object {
        @JvmField
        val LIVE_DATA_FACTORY = HomeStateFactory(0)

        @JvmField
        val CHANNEL_FACTORY = HomeStateFactory(1)
    }
}
