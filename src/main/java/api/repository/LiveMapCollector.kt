/*
 * Runs one conversion of the live map response into map features on the IO dispatcher, with null
 * features treated as an empty list. Each emitted list is first published through
 * forwardFeatureList and then passed to onUpdate in the collecting coroutine's context.
 */
package api.repository

import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.services.apis.responses.LiveMapResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

suspend fun MapFeaturesRepository.collectLiveMap(
    floor: Floor,
    response: LiveMapResponse,
    features: List<Any?>?,
    onUpdate: (List<MapFeature>) -> Unit
) {
    val featureList: List<Any?> = features ?: emptyList()
    flow<List<MapFeature>> { emitMapFeatures(this, response, floor, featureList) }
        .flowOn(Dispatchers.IO)
        .onEach { forwardFeatureList(it) }
        .collect { onUpdate(it) }
}
