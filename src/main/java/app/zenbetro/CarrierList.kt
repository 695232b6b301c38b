/*
 * Queries the account's carriers, preferring a fresh network answer, and turns each into a picker
 * row of its id and name.
 */
package app.zenbetro

import api.repository.EnvoyApiRepository
import app.graphql.Carrier
import app.graphql.CarriersQuery
import app.ui.picker.PickerItem
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mireno.services.core.responses.EnvoyResponse

/** The delivery carriers of the account as picker rows; none when the request fails. */
suspend fun EnvoyApiRepository.getCarriers(): List<PickerItem> {
    // NetworkFirst asks the server before it falls back to the normalized cache.
    val response = request(client.query(CarriersQuery()).fetchPolicy(FetchPolicy.NetworkFirst), true)
    if (response !is EnvoyResponse.Success) return emptyList()
    // filterIsInstance keeps only Carrier entries, so null or other entries in the list are
    // dropped.
    return response.requiredResponse.carriers.filterIsInstance<Carrier>()
        .map { PickerItem(it.carrierFragment.id, it.carrierFragment.name) }
}
