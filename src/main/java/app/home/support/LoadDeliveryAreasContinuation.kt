/*
 * Executes the delivery-areas query once and wraps its single response in a one-item flow so the
 * shared collector can update the home state.
 */
package app.home.support

import app.graphql.DeliveryAreasQuery as DeliveryAresQuery
import com.mireno.app.ui.screens.home.HomeViewModel
import kotlinx.coroutines.flow.flowOf

internal suspend fun HomeViewModel.loadDeliveryAreas() {
    val call = networkRepository.client.query(DeliveryAresQuery())
    // The response goes through DeliveryAreaResponseCollector.
    flowOf(networkRepository.execute(call, true))
        .collect(DeliveryAreaResponseCollector(this))
}
