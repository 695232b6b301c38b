/*
 * Describes the JSON body of a live map response as immutable Kotlin classes that Moshi parses
 * into. The top-level object holds lists of floors, neighborhoods, amenities, resource types and
 * resources. Each resource points to the other lists only through id strings, and nothing here
 * resolves those ids.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.net.Uri

/**
 * Moshi generates a parsing adapter for this class at compile time. A missing or null value for
 * any field here makes parsing fail, because none of them is nullable or has a default.
 */
@JsonClass(generateAdapter = true)
data class LiveMapResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "op")
    val op: String,
    @Json(name = "nonce")
    val nonce: String,
    @Json(name = "code")
    val code: Int,
    @Json(name = "floors")
    val floors: List<Floor>,
    @Json(name = "neighborhoods")
    val neighborhoods: List<Neighborhood>,
    @Json(name = "amenities")
    val amenities: List<Amenity>,
    @Json(name = "resourceTypes")
    val resourceTypes: List<ResourceType>,
    @Json(name = "resources")
    val resources: List<Resource>
) {
    /**
     * The floor image is kept as a raw string, and nothing here checks that it is a valid address.
     */
    @JsonClass(generateAdapter = true)
    data class Floor(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "ordinality")
        val ordinality: Int,
        @Json(name = "image")
        val image: String,
        @Json(name = "op")
        val op: String
    )

    /**
     * The display color is an unparsed string, so callers must convert it to a color themselves.
     */
    @JsonClass(generateAdapter = true)
    data class Neighborhood(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "displayColor")
        val displayColor: String,
        @Json(name = "op")
        val op: String
    )

    @JsonClass(generateAdapter = true)
    data class Amenity(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "op")
        val op: String
    )

    @JsonClass(generateAdapter = true)
    data class ResourceType(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "op")
        val op: String
    )

    /**
     * The keys assignedTo, reservationId and reservedFor may be left out of the JSON, because
     * their defaults are null. The two Uri fields can only be parsed if the Moshi instance is
     * given a Uri adapter, since Moshi has none built in.
     */
    @JsonClass(generateAdapter = true)
    data class Resource(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "geometry")
        val geometry: Geometry?,
        @Json(name = "resourceTypeId")
        val resourceTypeId: String,
        @Json(name = "neighborhoodId")
        val neighborhoodId: String?,
        @Json(name = "floorId")
        val floorId: String,
        @Json(name = "assignedTo")
        val assignedTo: Uri? = null,
        @Json(name = "availabilityStatus")
        val availabilityStatus: AvailabilityStatus,
        @Json(name = "reservationId")
        val reservationId: String? = null,
        @Json(name = "reservedFor")
        val reservedFor: Uri? = null,
        @Json(name = "amenities")
        val amenities: List<String>,
        @Json(name = "featureId")
        val featureId: String?,
        @Json(name = "notes")
        val notes: String?
    ) {
        // Moshi's built-in enum adapter reads these values by their Json names. Any other string
        // makes parsing fail.
        @JsonClass(generateAdapter = false)
        enum class AvailabilityStatus(val value: String) {
            @Json(name = "AVAILABLE")
            AVAILABLE("AVAILABLE"),

            @Json(name = "OCCUPIED")
            OCCUPIED("OCCUPIED"),

            @Json(name = "UNAVAILABLE")
            UNAVAILABLE("UNAVAILABLE")
        }
    }

    /**
     * Both shapes are optional, and nothing checks that the one that is present matches type.
     */
    @JsonClass(generateAdapter = true)
    data class Geometry(
        @Json(name = "type")
        val type: String,
        @Json(name = "pointGeometry")
        val pointGeometry: PointGeometry? = null,
        @Json(name = "polygonGeometry")
        val polygonGeometry: PolygonGeometry? = null
    )

    /**
     * The list length is not checked here.
     */
    @JsonClass(generateAdapter = true)
    data class PointGeometry(
        @Json(name = "coordinates")
        val coordinates: List<Double>
    )

    /**
     * Each inner list is one vertex of the polygon.
     */
    @JsonClass(generateAdapter = true)
    data class PolygonGeometry(
        @Json(name = "coordinates")
        val coordinates: List<List<Double>>
    )
}
