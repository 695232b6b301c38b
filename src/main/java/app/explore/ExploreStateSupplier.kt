/*
 * Each factory call builds a fresh instance: a default state (BASE, no areas, zero counts, all
 * flags false, NoDestination) or a new channel.
 */
package app.explore

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory
import app.home.support.NoDestination

object ExploreStateSupplier {
    val defaultStateFactory = {
        MutableLiveData(ExploreComponentState(ListKind.BASE, emptyList(), 0, 0, false, false, false, false, NoDestination))
    }
    val bufferFactory = {
        ChannelFactory.createChannel<Any>(Int.MAX_VALUE, 6, null)
    }
}
