package com.mireno.services.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property badge pass that the badge hook returns as JSON: the QR code to show, when it
 * expires (ISO 8601), and the server's message when no pass could be made.
 */
@JsonClass(generateAdapter = true)
data class PropertyPass(
    @Json(name = "qrCodeURL")
    val qrCodeURL: String? = null,
    @Json(name = "expirationDateISO")
    val expirationDateISO: String? = null,
    @Json(name = "message")
    val message: String? = null
)
