/*
 * Supplies a fresh unbounded event channel, so sends never suspend, and live data starting at the
 * empty AttachmentState().
 */
package attachment

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal object AttachmentStateFactory {
    val CHANNEL_FACTORY: () -> Channel<AttachmentEvent> = { Channel<AttachmentEvent>(Channel.UNLIMITED) }
    val LIVE_DATA_FACTORY: () -> MutableLiveData<AttachmentState> = { MutableLiveData(AttachmentState()) }
}
