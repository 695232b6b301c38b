/*
 * Each invoke makes a new object: a LiveData seeded with an empty WebState for code 0, or else an
 * unlimited intent channel.
 */
package app.web

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class WebStateFactory(private val factoryCode: Int) : Function0<Any> {

    override fun invoke(): Any = when (factoryCode) {
        0 -> MutableLiveData(WebState())
        else -> Channel<WebIntent>(Channel.UNLIMITED)
    }

    companion object {
        val stateFactory = WebStateFactory(factoryCode = 0)
        val intentChannelFactory = WebStateFactory(factoryCode = 1)
    }
}
