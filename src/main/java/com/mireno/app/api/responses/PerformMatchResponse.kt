/*
 * Kotlin model of a match response: an optional type string plus an optional data block holding
 * carrier, recipient and tracking-number entries, each with a value, an id and an optional
 * bounding box. The @Json names map the hyphenated JSON keys onto camel-case properties. Every
 * property defaults to null except in Recipient.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.models.BoundingBox
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformMatchResponse(
    @Json(name = "type") val type: String? = null,
    @Json(name = "data") val data: Data? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "carrier") val carrier: Carrier? = null,
        @Json(name = "recipient") val recipient: Recipient? = null,
        @Json(name = "tracking-number") val trackingNumber: TrackingNumber? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Carrier(
            @Json(name = "id") val id: String? = null,
            @Json(name = "value") val value: String? = null,
            @Json(name = "bounding-box") val boundingBox: BoundingBox? = null
        )
        /**
         * Unlike its siblings, Recipient has a non-null value with no default, and its id is an
         * Int defaulting to 0 rather than a nullable string.
         */
        @JsonClass(generateAdapter = true)
        data class Recipient(
            @Json(name = "value") val value: String,
            @Json(name = "id") val id: Int = 0,
            @Json(name = "bounding-box") val boundingBox: BoundingBox? = null
        )

        @JsonClass(generateAdapter = true)
        data class TrackingNumber(
            @Json(name = "id") val id: String? = null,
            @Json(name = "value") val value: String? = null,
            @Json(name = "bounding-box") val boundingBox: BoundingBox? = null,
        )
    }
}
