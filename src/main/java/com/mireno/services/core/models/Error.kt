/*
 * JSON model pairing a field name with its list of messages; both are required.
 */
package com.mireno.services.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error constructor(
    @Json(name = "field")
    val field: String,
    @Json(name = "messages")
    val messages: List<String>
)
