package app.home.support

import com.mireno.app.ui.screens.home.HomeViewModel

internal suspend fun HomeViewModel.loadDeliveryAreas() {
    val call = networkRepository.apolloClient.query(DeliveryAresQuery())
    // Request options are applied before the call executes. Every emitted response goes through
    // DeliveryAreaResponseCollector.
    applyRequestOptions(call, 1)
    networkRepository.execute(call)
        .collect(DeliveryAreaResponseCollector(this))
}
