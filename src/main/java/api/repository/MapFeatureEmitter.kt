/*
 * Converts the live map response for one floor into map features, treating the given list as
 * employees, and emits that single list to the collector.
 */
package api.repository

import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.toMapFeatures
import com.mireno.services.apis.responses.LiveMapResponse

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitMapFeatures(flowCollector: FlowCollector<List<MapFeature>>, liveMapResponse: LiveMapResponse, floor: Floor, features: List<Any?>) {
    val mapFeatures: List<MapFeature> = liveMapResponse.toMapFeatures(floor, features as List<Employee>)
    flowCollector.emit(mapFeatures)
}
