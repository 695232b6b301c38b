/*
 * Holds one API environment's URLs, server and client credentials from the constructor, while the
 * account type and analytics keys are fixed getter values. It derives a per-organization SSO URL
 * and a Basic auth header from these fields.
 */
package app.envoy.config

import android.util.Base64
import com.mireno.network.models.ApiEnvironment
import environment.ApiEnvironment2

class EnvironmentConfig(
    override val baseUrl: String,
    override val apiUrl: String,
    override val graphQlUrl: String,
    override val statusPageCheckUrl: String,
    override val clientId: String,
    private val clientSecret: String,
    override val agoraAppId: String,
    override val splitKey: String,
    override val server: ApiEnvironment2,
    override val splitProxyUrl: String
) : ApiEnvironment {
    override val accountType: String
        get() = "com.mireno.app.account"

    override val intercomApplicationId: String
        get() = "YOUR_INTERCOM_APP_ID"
    override val intercomKey: String
        get() = "YOUR_INTERCOM_API_KEY"

    override val datadogClientId: String
        get() = "YOUR_DATADOG_CLIENT_TOKEN"

    override val segmentKey: String
        get() = "YOUR_SEGMENT_WRITE_KEY"

    /**
     * The organization id is appended as-is, not escaped; e.g. apiUrl "u" and id "42" give
     * "u/a/saml/auth/42".
     */
    override fun buildSSOBaseUrl(organizationId: String): String {
        return "$apiUrl/a/saml/auth/$organizationId"
    }

    /**
     * Recomputed on every read from clientId and clientSecret.
     */
    override val clientAuth: String
        get() {
        val credentials = "$clientId:$clientSecret"
        // NO_WRAP keeps the Base64 output on one line, so the header value carries no embedded
        // newline.
        return "Basic ${Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)}"
    }
}
