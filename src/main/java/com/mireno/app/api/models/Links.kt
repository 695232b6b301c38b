/*
 * Links model with a single self string, which is an empty string when the key is missing.
 */
package com.mireno.app.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    @Json(name = "self")
    val self: String = ""
)
