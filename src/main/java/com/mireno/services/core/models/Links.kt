/*
 * JSON model holding one "self" string, which has a default when absent.
 */
package com.mireno.services.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links constructor(
    @Json(name = "self")
    val self: String = ""
)
