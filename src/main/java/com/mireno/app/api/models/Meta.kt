/*
 * Status and optional message of a response; absent keys fall back to an empty status and null.
 */
package com.mireno.app.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta (
        @Json(name = "status")
        val status : String = "",
        @Json(name = "message")
        val message : String? = null
)
