/*
 * A named filter group for the map, listing the feature types it selects, parcelable through
 * Parcelize.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MapFilterCategory(val type: Type, val filters: List<MapFeature.Type>) : Parcelable {
    enum class Type {
        RESOURCES, SAFETY, FACILITIES, WORKPLACE_AMENITIES
    }

}
