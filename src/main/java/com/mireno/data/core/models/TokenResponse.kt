/*
 * Maps a token response with snake_case JSON keys onto Kotlin properties through @Json names for
 * Moshi's generated adapter. The expiry fields are counts of seconds, and state becomes null when
 * the key is absent.
 */
package com.mireno.data.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "company_id") val companyId: String,
    @Json(name = "expires_in") val expiresInSeconds: Int,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "refresh_token_expires_in") val refreshTokenExpiresInSeconds: Int,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "state") val state: String? = null
)
