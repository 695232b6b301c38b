/*
 * Makes a fresh state holder and an unbounded event channel, on which send never suspends.
 */
package app.visitor.filter2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal val stateFactory = { MutableLiveData(VisitorFilterState()) }

internal val intentChannelFactory = { Channel<VisitorFilterEvent>(Channel.UNLIMITED) }
