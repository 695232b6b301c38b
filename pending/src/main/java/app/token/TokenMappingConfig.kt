/*
 * Picks the app token. It uses the configured mapped token when mapping is enabled and that token
 * is non-empty. Otherwise it falls back to the token of the current AnalyticsEvents.
 */
package app.token

import analytics.AnalyticsEvents
import app.provider.factories.ConfigFactory

object TokenMappingConfig {
    private val isTokenMappingEnabledProp =
        ConfigFactory.createProperty(false, "ib_is_token_mapping_enabled")
    private val mappedAppTokenProp =
        ConfigFactory.createProperty("", "ib_mapped_app_token")
    val isTokenMappingEnabled: Boolean by isTokenMappingEnabledProp
    private val mappedAppToken: String? by mappedAppTokenProp
    fun getAppToken(): String {
        if (isTokenMappingEnabled && !mappedAppToken.isNullOrEmpty()) {
            // If this read yields null, control falls through to the fallback.
            mappedAppToken?.let { return it }
        }
        return AnalyticsEvents.current().appToken
    }
}
