package filterselector

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

/**
 * Any nonzero bar builds a channel. Zero builds a MutableLiveData holding a BASE state with no
 * categories.
 */
class StateOrChannelFactory(private val bar: Int) : Function0<Any> {

    override fun invoke(): Any {
        if (bar != 0) {
            return ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
        } else {
            return MutableLiveData( MapFilterSelectorState(FilterSelectorType.BASE, null))
        }
    }


    /**
     * These are shared instances, but every invoke runs its factory branch again.
     */
    companion object {
        val stateFactory : StateOrChannelFactory = StateOrChannelFactory(0)
        val channelFactory : StateOrChannelFactory = StateOrChannelFactory(1)
    }
}
