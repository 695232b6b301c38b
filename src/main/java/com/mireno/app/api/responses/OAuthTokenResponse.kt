/*
 * Holds the three token fields of an OAuth response, each nullable and mapped from snake_case JSON
 * names.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthTokenResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "refresh_token") val refreshToken: String?
)
