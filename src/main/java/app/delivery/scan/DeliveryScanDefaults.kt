/*
 * Factories for a fresh scan state holder and intent queue.
 */
package app.delivery.scan

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

val stateLiveDataFactory = {
    MutableLiveData(
        SyraTixState(),
    )
}
/**
 * Int.MAX_VALUE capacity means unlimited buffering.
 */
val channelFactory = { Channel<DeliveryScanIntent>(Int.MAX_VALUE) }
