/*
 * Supply initial values. The LiveData holds a BASE state with empty lists, no card, index 0, both
 * flags false, no URL or error, and PendingState as destination. The event channel is unlimited,
 * so sending to it never suspends.
 */
package app.intents

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.profile.PendingState

object StateSupplier: () -> Any? { override fun invoke() =
        MutableLiveData(InviteListState(InviteListStatus.BASE, emptyList(), null, 0,
                emptyList(), emptyList(), false, false, null, PendingState, null)) }

object ChannelSupplier: () -> Any? { override fun invoke() =
        Channel<InviteListEvent>(Channel.UNLIMITED) }
