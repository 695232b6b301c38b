package com.mireno.services.core.models

import com.squareup.moshi.JsonClass

/**
 * A virtual front desk session as a JSON:API resource: its type, attributes and relationships
 * (the invite or location it is for). Moshi reads and writes it with the
 * VirtualFrontDeskSessionData*JsonAdapter classes.
 */
@JsonClass(generateAdapter = true)
data class VirtualFrontDeskSessionData(
    val type: String = "vfd-sessions",
    val attributes: Attributes = Attributes(),
    val relationships: Relationships = Relationships(),
) {
    /** The calling service of the session. */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        val service: String = "rtc",
    )

    /** The invite and the location the session is opened for; either may be absent. */
    @JsonClass(generateAdapter = true)
    data class Relationships(
        val invite: Data? = null,
        val location: Data? = null,
    )

    /** A JSON:API relationship: `{"data": {"type": ..., "id": ...}}`. */
    @JsonClass(generateAdapter = true)
    data class Data(
        val data: Type,
    )

    /** A JSON:API resource identifier. */
    @JsonClass(generateAdapter = true)
    data class Type(
        val type: String,
        val id: Int,
    )
}
