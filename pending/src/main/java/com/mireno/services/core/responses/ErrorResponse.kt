package com.mireno.services.core.responses

import com.mireno.services.core.models.Error
import com.mireno.services.core.models.Links
import com.mireno.services.core.models.Meta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to defaults: an empty error list and fresh Links and Meta.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(

    @Json(name = "errors") val errors: List<Error> =  emptyList(),
    @Json(name = "links") val links: Links =  Links(),
    @Json(name = "meta") val meta:  Meta =  Meta()
)
