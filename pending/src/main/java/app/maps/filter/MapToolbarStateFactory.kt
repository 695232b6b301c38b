package app.maps.filter

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

object MapToolbarStateFactory {
    @JvmField
    val toolbarStateSupplier: () -> MutableLiveData<MapToolbarComponentState> = { MutableLiveData(MapToolbarComponentState()) }

    @JvmField
    val filterPresetSupplier = { ChannelFactory.createChannel<MapToolbarIntent>(Int.MAX_VALUE) }
}
