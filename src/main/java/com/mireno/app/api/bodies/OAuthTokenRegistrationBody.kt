/*
 * Request body holding a username and a password, which Moshi serialises under the same JSON
 * names.
 */
package com.mireno.app.api.bodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthTokenRegistrationBody(
    @Json(name = "username")
    val username: String,
    @Json(name = "password")
    val password: String
)
