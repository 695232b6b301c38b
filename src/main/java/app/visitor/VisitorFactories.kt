package app.visitor

import kotlinx.coroutines.channels.Channel
import androidx.lifecycle.MutableLiveData

class VisitorFactories(val kind: Int) :
    Function0<Any> {
    /**
     * Kind 0 builds live data holding a default VisitorState; every other kind builds an unlimited Channel.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> MutableLiveData(VisitorState())
            else -> Channel<Any?>(Int.MAX_VALUE)
        }

    companion object {
        val stateFactory = VisitorFactories(0)

        val channelFactory = VisitorFactories(1)
    }
}
