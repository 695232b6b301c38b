/*
 * Clears both delivery lists and the adapter rows and returns to page 1 before loading, with
 * clearCache passed on to load.
 */
package deliveries

import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import app.core4.requireValue

suspend fun DeliveriesListViewModel.initialLoad(clearCache: Boolean) {
    val current = state.requireValue()
    // postValue hands the update to the main thread, so the reset may not yet be visible when load
    // runs.
    state.postValue(current.copy(
        pendingDeliveries = emptyList(),
        pickedUpDeliveries = emptyList(),
        adapterItems = emptyList(),
        page = 1,
    ))
    load(clearCache)
}
