/*
 * Describes the JSON body of a match result with Moshi annotations: an optional type string and an
 * optional data object holding carrier, recipient and tracking-number entries. Each entry has a
 * value, an id and an optional bounding box, and the @Json names map hyphenated keys such as
 * tracking-number and bounding-box onto Kotlin properties.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.mireno.services.core.models.BoundingBox

@JsonClass(generateAdapter = true)
data class PerformMatchResponse (
    @Json(name = "type") val type: String? = null,
    @Json(name = "data") val data: Data? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "carrier") val carrier: Carrier? = null,
        @Json(name = "recipient") val recipient: Recipient? = null,
        @Json(name = "tracking-number") val trackingNumber: TrackingNumber? = null
    ) {
        /**
         * Unlike the other two entries, value here is required and non-null, and id is an Int that
         * becomes 0 when left out.
         */
        @JsonClass(generateAdapter = true)
        data class Recipient(
            @Json(name = "value") val value: String,
            @Json(name = "id") val id: Int = 0,
            @Json(name = "bounding-box") val boundingBox: BoundingBox? = null
        )
        @JsonClass(generateAdapter = true)
        data class Carrier(
            @Json(name = "id") val id: String? = null,
            @Json(name = "value") val value: String? = null,
            @Json(name = "bounding-box") val boundingBox: BoundingBox? = null
        )
        @JsonClass(generateAdapter = true)
        data class TrackingNumber(
            @Json(name = "id") val id: String? = null,
            @Json(name = "value") val value: String? = null,
            @Json(name = "bounding-box") val boundingBox: BoundingBox? = null
        )
    }
}
