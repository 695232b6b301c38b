/*
 * Describes one backend setup: its server, URLs, client credentials and third-party service keys,
 * plus a builder that returns the SSO base URL for an organization id.
 */
package com.mireno.network.models

import environment.ApiEnvironment2

interface ApiEnvironment {
    val server: ApiEnvironment2

    fun buildSSOBaseUrl(organizationId: String): String

    val baseUrl: String
    val apiUrl: String
    val graphQlUrl: String
    val clientId: String
    val clientAuth: String
    val splitProxyUrl: String
    val splitKey: String
    val segmentKey: String
    val intercomKey: String
    val intercomApplicationId: String
    val agoraAppId: String
    val datadogClientId: String
    val statusPageCheckUrl: String
    val accountType: String
}
