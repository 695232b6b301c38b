/*
 * Declares the single-field Moshi model for a web page's action message.
 */
package com.mireno.app.ui.screens.web

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "action") val action: String
)
