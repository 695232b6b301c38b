/*
 * Models an error body whose errors, links and meta each default when missing, so {} decodes with
 * an empty errors list.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.models.Error
import com.mireno.app.api.models.Links
import com.mireno.app.api.models.Meta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
        @Json(name = "errors") val errors: List<Error> = listOf(),
        @Json(name = "links") val links: Links = Links(),
        @Json(name = "meta") val meta: Meta = Meta()
)
