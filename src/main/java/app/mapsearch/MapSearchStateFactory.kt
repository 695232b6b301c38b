/*
 * Provides two shared zero-argument factories, chosen by id. Id 0 builds a MutableLiveData holding
 * a default MapSearchState, and any other id builds an unbounded Channel.
 */
package app.mapsearch

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class MapSearchStateFactory private constructor(val id: Int) : () -> Any {

    companion object {

        val MAP_SEARCH_STATE_FACTORY = MapSearchStateFactory(0)

        val SEARCH_EVENT_FLOW_FACTORY = MapSearchStateFactory(1)
    }

    /**
     * Any id other than 0 reaches the Channel branch. With UNLIMITED capacity, send never suspends
     * for lack of room.
     */
    override fun invoke() =
            when(id) {
                0 -> MutableLiveData(MapSearchState())
                else -> Channel<Any>(Channel.UNLIMITED)
            }
}
