package app.actionmenu

import androidx.lifecycle.MutableLiveData
import actionmenu.ActionMenuAction as BundleData
import app.home.support.NoDestination
import kotlinx.coroutines.channels.Channel

// Initial state of the action menu
internal val liveDataFactory: () -> MutableLiveData<ActionMenuState> = {
    MutableLiveData(ActionMenuState(
        type = FormKind.BASE,
        deliveryAreaList = emptyList(),
        destination = NoDestination,
    ))
}

// Unbounded channel carrying the menu actions
internal val flowFactory: () -> Channel<BundleData> = {
    Channel(Channel.UNLIMITED)
}
