/*
 * Adds authorization to outgoing requests. A request that already carries Authorization passes
 * untouched. A request marked EnvoyAuth NONE, or one made with no stored account and token, gets
 * the environment's client auth instead. Otherwise the token is refreshed if expired and sent as a
 * bearer token, and the response is then checked for a 401 or a change of user.
 */
package app.auth

import android.accounts.AccountManager
import app.accounts.result.UserManager
import routing.SessionRedirector
import app.account.SessionManager2
import tokens.bearerValue

import com.mireno.network.models.ApiEnvironment

import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

import java.util.Locale

class AuthInterceptor(
    private val authSession: UserManager,
    private val environment: ApiEnvironment,
    private val accessTokenRefresherProvider: Provider<AuthTokenManager>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (request.header("Authorization") != null) {
            // request is already authorized, proceed
            return chain.proceed(request)
        }

        val noAuth = request.header("EnvoyAuth") == "NONE"

        val requestBuilder = request.newBuilder()

        if (noAuth) {
            // The marker only selects this path and is removed, so it never reaches the server.
            requestBuilder.removeHeader("EnvoyAuth")
        } else {
            val sessionManager = authSession as SessionManager2
            val account = sessionManager.currentAccount
            val authToken = sessionManager.authToken
            if (account != null && authToken != null) {
                val refresher = accessTokenRefresherProvider.get()
                // Blocks this thread until the refresh ends. It makes no network call while the
                // stored expiry is still in the future.
                refresher.refreshWithToken(account, authToken, null, null)

                // Captured before the call, so a user switch while the request is in flight can be
                // detected afterwards.
                val startId = sessionManager.currentUser?.id
                // Re-read after the refresh so a newly stored token is used, falling back to the
                // value read before it.
                requestBuilder.header("Authorization", (sessionManager.authToken ?: authToken).bearerValue)
                val updatedRequest = requestBuilder.build()
                val response = chain.proceed(updatedRequest)

                // A 401 triggers another refresh, but this request is not replayed. The 401
                // response is returned. The stored expiry is dropped first, so the refresh runs
                // although the token is not locally expired.
                if (response.code == 401) {
                    val operationPath = updatedRequest.headers["X-APOLLO-OPERATION-NAME"] ?: updatedRequest.url
                    val userId = sessionManager.currentUser?.id
                    Timber.e("Got 401 response code from $operationPath, eject $userId")

                    AccountManager.get(sessionManager.context).setUserData(account, "access_token_expires_at", null)
                    val refresher = accessTokenRefresherProvider.get()
                    refresher.refreshWithToken(account, authToken, null, null)
                } else {
                    val endId = sessionManager.currentUser?.id
                    // Example: user 7 is current at send time and user 9 after the response, so
                    // the session is redirected. This check never runs after a 401.
                    if (endId != startId) {
                        Timber.w("Old user id $startId does not match ${sessionManager.currentUser?.id}")
                        SessionRedirector.redirect(sessionManager.context)
                    }
                }
                return response
            } // otherwise, fall through and attempt without an auth token
        }

        // Content-Language is set only on this path, never with a bearer token.
        requestBuilder.header("Authorization", environment.clientAuth)
        requestBuilder.header("Content-Language", Locale.getDefault().language)

        val newReq: Request = requestBuilder.build()

        return chain.proceed(newReq)
    }
}
