package app.delivery.scan

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

/**
 * Each call builds a new LiveData, so instances never share state.
 */
val stateLiveDataFactory = {
    MutableLiveData(
        SyraTixState(),
    )
}
val channelFactory = { ChannelFactory.createChannel(Int.MAX_VALUE) }
