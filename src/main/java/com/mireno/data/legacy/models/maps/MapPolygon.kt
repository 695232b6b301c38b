/*
 * Polygon outline points together with a precomputed center point.
 */
package com.mireno.data.legacy.models.maps

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MapPolygon(val coordinates: List<MapPoint>, val center: MapPoint) : MapGeometry()
