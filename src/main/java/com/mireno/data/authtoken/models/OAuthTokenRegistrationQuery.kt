/*
 * Holds a grant type and scope and returns them as a two-entry grant_type and scope query map.
 */
package com.mireno.data.authtoken.models

import androidx.collection.ArrayMap

internal data class OAuthTokenRegistrationQuery(
    val grantType: String,
    val scope: String
) {
    fun getQueryMap(): Map<String, String> = ArrayMap<String,String>().apply {
        put("grant_type", grantType)
        put("scope", scope)
    }
}
