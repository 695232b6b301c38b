package com.mireno.services.apis.responses

import moshi.Json
import moshi.JsonClass

/**
 * Only user_exists must be present; each other key takes its default when absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class SSOStatusCheckResponse(
    @Json(name = "user_exists") val userExists: Boolean,
    @Json(name = "user_confirmed") val userConfirmed: Boolean = false,
    @Json(name = "organization_id") val organizationId: String? = null,
    @Json(name = "saml_enabled") val samlEnabled: Boolean = false,
    @Json(name = "saml_required") val samlRequired: Boolean = false
)
