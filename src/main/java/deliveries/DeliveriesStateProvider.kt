/*
 * Supplies factories for a channel whose capacity, Int.MAX_VALUE, is effectively unlimited, and
 * for state LiveData seeded with the default state.
 */
package deliveries

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal val pagingFactory: () -> Any? = { Channel<Any?>(Int.MAX_VALUE) }

internal val stateLiveDataFactory: () -> MutableLiveData<DeliveriesListState> = {
    MutableLiveData(DeliveriesListState())
}
