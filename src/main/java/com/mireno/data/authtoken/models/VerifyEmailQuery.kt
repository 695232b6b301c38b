/*
 * Builds the email and client_id query map, always adding from_envoy_mobile set to the string
 * true.
 */
package com.mireno.data.authtoken.models

import androidx.collection.ArrayMap

internal data class VerifyEmailQuery(
    val email: String,
    val clientId: String
) {
    fun getQueryMap(): Map<String, String> = ArrayMap<String, String>().apply {
        put("email", email)
        put("client_id", clientId)
        put("from_envoy_mobile", "true")
    }
}
