/*
 * Models a session response with a required primary resource and an optional included list that
 * carries per-user RTC token fields. The primary resource holds session attributes and
 * relationships to a location and a session user. Each @Json name maps a hyphenated or reserved
 * JSON key onto a Kotlin property, and generateAdapter asks Moshi to build an adapter for each
 * class.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.mireno.services.core.models.Links

@JsonClass(generateAdapter = true)
data class VirtualFrontDeskSessionResponse(
    @Json(name = "data") val data: Data,
    @Json(name = "included") val included: List<Included>?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "links") val links: Links,
        @Json(name = "attributes") val attributes: Attributes,
        @Json(name = "relationships") val relationships: Relationships
    )

    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "service") val service: String,
        @Json(name = "channel-name") val channelName: String,
        @Json(name = "creator-name") val creatorName: String,
        @Json(name = "creator-type") val creatorType: String
    )

    @JsonClass(generateAdapter = true)
    data class Relationships(
        @Json(name = "location") val location: Location,
        @Json(name = "session-user") val sessionUser: SessionUser
    )

    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "links") val links: Links
    )

    @JsonClass(generateAdapter = true)
    data class SessionUser(
        @Json(name = "links") val links: Links,
        @Json(name = "data") val data: SessionUserData?
    )

    @JsonClass(generateAdapter = true)
    data class SessionUserData(
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: String
    )

    @JsonClass(generateAdapter = true)
    data class Included(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "attributes") val attributes: IncludedAttributes
    )

    /**
     * All three fields are non-null Strings; the expiry is kept as raw text, with no date parsing
     * here.
     */
    @JsonClass(generateAdapter = true)
    data class IncludedAttributes(
        @Json(name = "uid") val uid: String,
        @Json(name = "rtc-token") val rtcToken: String,
        @Json(name = "rtc-token-expires-at") val rtcTokenExpiresAt: String
    )
}
