/*
 * Lazily creates the view model's starting values. channelSource builds a new unbounded Channel of
 * actions, and stateSource builds a MutableLiveData holding a default DeliveryDetailState.
 */
package app.delivery.detail

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

public class DeliveryDetailProvider(
    private val respectedClass: Int
) : Function0<Any> {

    internal companion object {

        @JvmField
        public val channelSource: DeliveryDetailProvider =
            DeliveryDetailProvider(0)

        @JvmField
        public val stateSource: DeliveryDetailProvider =
            DeliveryDetailProvider(1)
    }

    override fun invoke(): Any = when (respectedClass) {
        // UNLIMITED capacity means sending an action never suspends, and each invoke returns a
        // fresh channel.
        0 -> Channel<DeliveryDetailActionType>(Channel.UNLIMITED)
        else -> MutableLiveData(DeliveryDetailState())
    }
}
