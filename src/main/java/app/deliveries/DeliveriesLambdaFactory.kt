/*
 * Creates a new object on every call. Kind 0 builds a channel through ChannelFactory.createChannel
 * with Int.MAX_VALUE as its first argument. Any other kind builds a MutableLiveData holding a
 * default DeliveriesState. The companion keeps one shared instance for each kind.
 */
package app.deliveries

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory
import com.mireno.app.ui.screens.deliveries.DeliveriesState

class DeliveriesLambdaFactory(
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ChannelFactory.createChannel<Any>(Int.MAX_VALUE, 6, null)
            else -> MutableLiveData(DeliveriesState())
        }
    }

    companion object {
        val channelInstance = DeliveriesLambdaFactory(0)
        val liveDataInstance = DeliveriesLambdaFactory(1)
    }
}
