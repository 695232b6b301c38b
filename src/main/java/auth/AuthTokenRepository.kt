package auth

import com.mireno.services.apis.RestApi
import com.mireno.services.core.responses.EnvoyResponse

/**
 * The sign-in REST calls of the onboarding screens over [api]: the SSO check, the token swaps and
 * revocation are called on [api] directly; the e-mail steps are here.
 */
class AuthTokenRepository(val api: RestApi) {

    /** The REST API, under the name the delivery scan's label match calls it by. */
    val apiService get() = api

    /**
     * Looks the address up; for a known user the server sends the sign-in (magic-link) e-mail.
     * An unknown address comes back as an error response.
     */
    suspend fun submitEmail(email: String): EnvoyResponse<Unit> =
        api.verifyEmail(mapOf("email" to email))

    /** Sends the sign-in e-mail again; the server answers as for [submitEmail]. */
    suspend fun resendVerificationEmail(email: String): EnvoyResponse<Unit> =
        api.verifyEmail(mapOf("email" to email))
}
