/*
 * Provides factories for a new notes state holder, which starts as a default DeliveryNotesState,
 * and for an unbounded event channel.
 */
package app.scan.deliverynotes

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal object DeliveryNotesInitializer {
    val stateLiveDataProvider: () -> MutableLiveData<DeliveryNotesState> = { MutableLiveData(DeliveryNotesState()) }
    val channelProvider: () -> Channel<DeliveryNotesEvent> = { Channel(Channel.UNLIMITED) }
}
