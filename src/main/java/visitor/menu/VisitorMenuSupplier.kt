package visitor.menu

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

/**
 * Each call builds a new LiveData starting from the default state.
 */
val liveDataSupplier: () -> MutableLiveData<VisitorMenuState> = {
    MutableLiveData(VisitorMenuState())
}

// Event channel with a capacity of Int.MAX_VALUE
val channelSupplier: () -> Channel<VisitorMenuEvent> = {
    Channel<VisitorMenuEvent>(Int.MAX_VALUE)
}
