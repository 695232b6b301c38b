/*
 * Holds user-existence, confirmation, organization and SAML flags read from snake_case JSON keys.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only userExists has no default, so it must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class SSOStatusCheckResponse(
    @Json(name = "user_exists") val userExists: Boolean,
    @Json(name = "user_confirmed") val userConfirmed: Boolean = false,
    @Json(name = "organization_id") val organizationId: String? = null,
    @Json(name = "saml_enabled") val samlEnabled: Boolean = false,
    @Json(name = "saml_required") val samlRequired: Boolean = false
)
