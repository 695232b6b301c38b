/*
 * Builds the query map for a refresh-token grant, with grant_type fixed to refresh_token.
 */
package com.mireno.data.authtoken.models

import androidx.collection.ArrayMap

internal data class OAuthTokenRefreshQuery(
    val refreshToken: String
) {
    fun getQueryMap(): Map<String, String> = ArrayMap<String,String>().apply {
        put("grant_type", "refresh_token")
        put("refresh_token", refreshToken)
    }
}
