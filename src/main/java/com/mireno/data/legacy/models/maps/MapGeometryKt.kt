/*
 * Converts geometry from the live-map REST response and from GraphQL fragments into MapPoint and
 * MapPolygon, returning null whenever the input cannot make a valid shape. A polygon needs at
 * least three points. REST polygons get their center from calculateCentroid, while GraphQL
 * polygons use the center the fragment supplies.
 */
package com.mireno.data.legacy.models.maps

import app.graphql.fragment.Coordinate
import app.graphql.fragment.OnPoint
import app.graphql.fragment.OnPolygon

import com.mireno.services.apis.responses.LiveMapResponse

fun LiveMapResponse.Resource.toGeometry(): MapGeometry? {
    return when {
        // A point is kept only when it has exactly two coordinates, read as x then y.
        geometry?.pointGeometry != null -> geometry?.pointGeometry?.coordinates?.takeIf { it.size == 2 }?.let {
            MapPoint(it[0], it[1])
        }
        geometry?.polygonGeometry != null -> {
            val polygon = geometry?.polygonGeometry?.coordinates
                ?.map { coords ->
                    if (coords.size == 2) {
                        MapPoint(coords[0], coords[1])
                    } else {
                        null
                    }
                }?.filterNotNull()
            // Fewer than three valid points, or a centroid that is null because the area is zero,
            // gives null.
            if (polygon != null && polygon.size >= 3) {
                polygon.calculateCentroid()?.let {mapPoint ->
                    MapPolygon(polygon, mapPoint)
                }
            } else {
                null
            }
        }
        else -> {
            null
        }
    }
}

fun OnPolygon.toMapPolygon(): MapPolygon? {
    return center?.let { center ->
        if (center.x != null && center.y != null) MapPoint(center.x!!, center.y!!) else null
    }?.let { centroid ->
        (coordinates as List<Coordinate>).map {
            val x = it.x
            val y = it.y
            if (x == null || y == null) {
                // Leaves the outer let, so a single vertex with a missing coordinate makes the
                // whole polygon null.
                return@let null
            } else {
                MapPoint(it.x!!, it.y!!)
            }
        }.takeIf {
            it.size >= 3
        }?.let {
            MapPolygon(it, centroid)
        }
    }
}

fun (OnPoint).toMapPoint(): MapPoint? {
    val x = coordinate.x
    val y = coordinate.y
    return if (x == null || y == null) {
        null
    } else {
        MapPoint(coordinate.x!!, coordinate.y!!)
    }
}

fun MapPoint.toFloatPair(): Pair<Float, Float> {
    return Pair(x.toFloat(), y.toFloat())
}

// Calculates the centroid (geometric center) of the polygon described by the list of points.
// Returns null if the list has fewer than three points or the polygon's area is zero.
fun List<MapPoint>.calculateCentroid(): MapPoint? {
    if (size < 3) return null
    var twiceArea = 0.0
    var x = 0.0
    var y = 0.0
    val numPoints = size
    for (i in 0 until numPoints) {
        val j = (i + 1) % size
        val x_i = this[i].x
        val y_i = this[i].y
        val x_j = this[j].x
        val y_j = this[j].y
        // Shoelace cross term for the edge from i to j, where j wraps to 0 after the last point.
        val cross = (x_i * y_j - x_j * y_i)
        twiceArea += cross
        x += (x_i + x_j) * cross
        y += (y_i + y_j) * cross
    }
    val area = twiceArea * 0.5
    if (area == 0.0) return null
    // For the square (0,0),(2,0),(2,2),(0,2), twiceArea is 8 and both sums are 24, so the result
    // is 24/24 = (1,1). Clockwise order makes the area negative, but the signs cancel.
    return MapPoint(x / (6 * area), y / (6 * area))
}
