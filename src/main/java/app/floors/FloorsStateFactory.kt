/*
 * Each lambda call creates a fresh BASE floors LiveData or an unlimited intent channel.
 */
package app.floors

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

object FloorsStateFactory {
    val liveDataFactory = {
        MutableLiveData(FloorsState(FloorsType.BASE, null, emptyList()))
    }
    val channelCallback = {
        Channel<FloorIntent>(Channel.UNLIMITED)
    }
}
