/*
 * Error entry that pairs a field name with a list of message strings; both are required in JSON.
 */
package com.mireno.app.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "field")
    val `field`: String,
    @Json(name = "messages")
    val messages: List<String>
)
