/*
 * Holds an authorization code and grant type and returns them as a grant_type and code query map.
 */
package com.mireno.data.authtoken.models

import androidx.collection.ArrayMap

internal data class AuthCodeTokenSwapQuery(
    val grantType: String,
    val code: String
) {
    fun getQueryMap(): Map<String, String> = ArrayMap<String,String>().apply {
        put("grant_type", grantType)
        put("code", code)
    }
}
