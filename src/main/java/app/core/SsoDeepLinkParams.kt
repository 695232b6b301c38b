/*
 * Holds the access and refresh tokens with their lifetimes in seconds.
 */
package app.core

data class SSODeepLinkParams(
    val accessToken: String,
    val companyId: String?,
    val expiresInSeconds: Int,
    val refreshToken: String,
    val refreshTokenExpiresInSeconds: Int,
    val tokenType: String,
)
