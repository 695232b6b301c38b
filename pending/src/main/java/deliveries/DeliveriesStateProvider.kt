package deliveries

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

internal val pagingFactory: () -> Any? = { ChannelFactory.createChannel(Int.MAX_VALUE, 6, null) }

/**
 * Each call returns fresh LiveData that already holds the default state.
 */
internal val stateLiveDataFactory: () -> MutableLiveData<DeliveriesListState> = {
    MutableLiveData(DeliveriesListState())
}
