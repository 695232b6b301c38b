/*
 * Each supplier call builds a new holder, so callers never share one instance.
 */
package app.maps.filter

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

object MapToolbarStateFactory {
    @JvmField
    val toolbarStateSupplier: () -> MutableLiveData<MapToolbarComponentState> = { MutableLiveData(MapToolbarComponentState()) }

    /**
     * A capacity of Int.MAX_VALUE makes the buffer unlimited, so sends never suspend.
     */
    @JvmField
    val filterPresetSupplier = { Channel<MapToolbarIntent>(Int.MAX_VALUE) }
}
