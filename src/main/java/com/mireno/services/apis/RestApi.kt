/*
 * Retrofit endpoints for matching, OAuth token handling, SSO checks, password reset, token
 * revocation and user search, each answer wrapped in an EnvoyResponse.
 */
package com.mireno.services.apis

import com.mireno.data.core.models.TokenResponse
import com.mireno.app.api.bodies.OAuthTokenRegistrationBody
import com.mireno.app.api.bodies.PerformMatchBody
import com.mireno.services.apis.responses.PerformMatchResponse
import com.mireno.services.apis.responses.SSOStatusCheckResponse
import com.mireno.services.core.responses.EnvoyResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@SuppressWarnings("LongParameterList")
interface RestApi {
    @Suppress("RedundantVisibilityModifier")
    companion object {
        public const val NO_AUTH_HEADER_NAME = "EnvoyAuth"
        public const val NO_AUTH_HEADER_VALUE = "NONE"
        public const val NO_AUTH_HEADER = "$NO_AUTH_HEADER_NAME: $NO_AUTH_HEADER_VALUE"
    }

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path, while the
     * slash-led paths below resolve from the host root.
     */
    @Headers("Accept: application/json")
    @POST("a/deliveries/api/v2/perform-matches")
    suspend fun performMatch(
        @QueryMap params: Map<String, String>,
        @Body body: PerformMatchBody
    ): EnvoyResponse<PerformMatchResponse>

    /**
     * Registration, refresh and auth-code swap all POST to the same token path; only the query
     * params, and the body for registration, tell them apart.
     */
    @Headers(NO_AUTH_HEADER)
    @POST("/a/auth/v0/token")
    suspend fun registerOAuthToken(
        @QueryMap params: Map<String, String>,
        @Body body: OAuthTokenRegistrationBody
    ): EnvoyResponse<TokenResponse>

    @Headers(NO_AUTH_HEADER)
    @POST("/a/auth/v0/token")
    suspend fun refreshOAuthToken(@QueryMap params: Map<String, String>): EnvoyResponse<TokenResponse>

    @Headers(NO_AUTH_HEADER)
    @POST("/a/auth/v0/token")
    suspend fun authCodeTokenSwap(@QueryMap params: Map<String, String>): EnvoyResponse<TokenResponse>

    /**
     * Retrofit URL-encodes the email before putting it in the path; unlike the token calls, this
     * one carries no NO_AUTH_HEADER.
     */
    @GET("/a/auth/ssocheck/{email}")
    suspend fun checkSSOStatus(
        @Path("email") email: String
    ): EnvoyResponse<SSOStatusCheckResponse>

    /** Sends a password-reset email to [email]; the answer has no body. */
    @Headers(NO_AUTH_HEADER)
    @POST("/a/auth/v0/password-reset")
    suspend fun requestPasswordReset(@Query("email") email: String): EnvoyResponse<Unit>

    /**
     * With a Unit result, EnvoyRestCall turns a 2xx without a body into Success(Unit), so only the
     * status counts.
     */
    @Headers(NO_AUTH_HEADER)
    @POST("/a/auth/v0/revoke")
    suspend fun revokeOAuthToken(
        @QueryMap params: Map<String, String>
    ): EnvoyResponse<Unit>

    /**
     * Also Unit-typed, so the status code alone tells the caller whether the search succeeded.
     */
    @GET("/api/v2/users/search")
    @Headers("Accept: application/json")
    suspend fun verifyEmail(
        @QueryMap params: Map<String, String>
    ): EnvoyResponse<Unit>
}
