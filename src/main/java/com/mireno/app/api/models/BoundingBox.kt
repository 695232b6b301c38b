/*
 * Box model in which every int field defaults to 0 when it is missing from JSON. text is nullable
 * and has no default, so it comes out null when it is omitted or set to null.
 */
package com.mireno.app.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoundingBox(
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
