/*
 * Creates backing objects for the view model. A nonzero flag gives a channel of capacity
 * Int.MAX_VALUE, and zero gives a LiveData holding a BASE state with no categories.
 */
package filterselector

import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData

class StateOrChannelFactory(private val bar: Int) : Function0<Any> {

    override fun invoke(): Any {
        if (bar != 0) {
            return Channel<Any?>(Int.MAX_VALUE)
        } else {
            return MutableLiveData( MapFilterSelectorState(FilterSelectorType.BASE, null))
        }
    }


    companion object {
        /**
         * Shared instances for the two cases: the flag is 0 for the state and 1 for the channel.
         */
        val stateFactory : StateOrChannelFactory = StateOrChannelFactory(0)
        val channelFactory : StateOrChannelFactory = StateOrChannelFactory(1)
    }
}
