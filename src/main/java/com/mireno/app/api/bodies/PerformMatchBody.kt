/*
 * Request body that pairs a type string with a list of BoundingBox values. These come from the
 * services core models package, not the app's api.models BoundingBox, and both fields are
 * required.
 */
package com.mireno.app.api.bodies

import com.mireno.services.core.models.BoundingBox
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformMatchBody(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    val data: List<BoundingBox>
)
