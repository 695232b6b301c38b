/*
 * A single map position, and also a polygon vertex or center.
 */
package com.mireno.data.legacy.models.maps

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MapPoint(val x: Double, val y: Double) : MapGeometry()
