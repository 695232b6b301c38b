/*
 * JSON model for a sorted, optionally texted rectangle; every integer defaults to 0 when its key
 * is absent, while text has no default.
 */
package com.mireno.services.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoundingBox constructor(
    @Json(name = "sort")
    val sort: Int = 0,
    @Json(name = "text")
    val text: String?,
    @Json(name = "x")
    val x: Int = 0,
    @Json(name = "y")
    val y: Int = 0,
    @Json(name = "width")
    val width: Int = 0,
    @Json(name = "height")
    val height: Int = 0
)
