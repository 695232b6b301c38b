/*
 * Passes a finished feature list unchanged to publishMapFeatures.
 */
package api.repository

import com.mireno.data.legacy.models.maps.MapFeature

suspend fun MapFeaturesRepository.forwardFeatureList(list: List<MapFeature>) {
    publishMapFeatures(list)
}
