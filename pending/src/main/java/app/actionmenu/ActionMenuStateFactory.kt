package app.actionmenu

import androidx.lifecycle.MutableLiveData
import app.home.support.Destination
import kotlinx.coroutines.channels.Channel

// Initial state of the action menu
internal val liveDataFactory: () -> MutableLiveData<ActionMenuState> = {
    MutableLiveData(ActionMenuState(
        type = FormKind.BASE,
        deliveryAreaList = emptyList(),
        destination = Destination.FEED,
    ))
}

// Unbounded channel carrying the menu actions
internal val flowFactory: () -> Channel<BundleData> = {
    Channel(Channel.UNLIMITED)
}
