/*
 * Builds a query map with grant_type fixed to refresh_token plus the given refresh_token value.
 */
package com.mireno.data.authtoken.models

import androidx.collection.ArrayMap

internal data class OAuthTokenRevokeQuery(
    val refreshToken: String
) {
    fun getQueryMap(): Map<String, String> = ArrayMap<String, String>().apply {
        put("grant_type", "refresh_token")
        put("refresh_token", refreshToken)
    }
}
