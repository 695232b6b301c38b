package app.auth

import android.accounts.Account
import android.accounts.AccountManager

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import com.mireno.services.apis.RestApi as AuthApi
import app.account.SessionManager2
import text.mask
import user.AuthState
import app.user.model.LifeCycleState
import app.core4.DateHelpers
import app.core4.DateParser
import util.TokenResponseMapper

import com.mireno.data.authtoken.models.OAuthTokenRefreshQuery
import com.mireno.data.core.models.TokenResponse
import com.mireno.services.core.responses.EnvoyResponse

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

import timber.log.Timber

import java.net.HttpURLConnection
import java.util.Date

/**
 * Provide functionality to attempt access token refreshing if necessary
 */
class AuthTokenManager(
    private val accountManager: AccountManager,
    private val tokenCache: AnalyticsTracker,
    private val authState: LifeCycleState,
    private val refreshApi: AuthApi,
    private val authSession: UserManager
) {
    /**
     * On the first retry, sleep for 200 miliseconds. Double the wait time on each successive retry.
     */
    private var retryDelayMs: Long = 200

    /**
     * Check if the refresh response fail cause it is because of an invalid refresh token.
     * If user has invalid refresh token, sign out.
     *
     * Returns null only when the user was signed out and there is no error callback.
     */
    private suspend fun retryRefreshWithBackoff(
        responseCode: Int?,
        refreshToken: String,
        refreshTokenMasked: String?,
        account: Account,
        onRetryRefreshCallback: () -> Unit,
        onError: ((String) -> Unit)?
    ): Unit? {
        // Only a 401 signs the user out. Any other code, including a null code, goes to the
        // backoff path.
        if (responseCode != null &&
            responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
        ) {
            // A missing or unparseable expiry gives null, which is logged as a fetch failure
            // rather than as expiry.
            val refreshTokenExpiry = accountManager.getUserData(
                account,
                "refresh_token_expires_in"
            )?.let { DateParser.parseDate(it) }
            if (refreshTokenExpiry != null && DateHelpers.isInPast(refreshTokenExpiry)) {
                logAuthEvent(
                    "MOBILE_LOGGED_OUT_TOKEN_EXPIRATION",
                    refreshToken,
                    refreshTokenMasked,
                    account
                )
            } else {
                logAuthEvent(
                    "MOBILE_LOGGED_OUT_FETCH_REFRESH_TOKEN_FAILED",
                    refreshToken,
                    refreshTokenMasked,
                    account
                )
            }
            // Throws ClassCastException if authSession is not a SessionManager2.
            val sessionManager = authSession as SessionManager2
            val message = "Failed to refresh auth token, HTTP_UNAUTHORIZED encountered, signing " +
                    "out user: ${sessionManager.currentUser?.email}"
            Timber.e(message)

            // Sign out this user, code should bring user to the sign-in screen
            sessionManager.showSignedOutScreen()
            authState.state.update { AuthState.SIGNED_OUT }
            // Returns null when onError is null, which sends the caller to its "no refresh token"
            // path.
            return onError?.invoke(message)
        } else if (retryDelayMs <= 3200) {
            Timber.w("Failed to refresh auth token, trying again in $retryDelayMs ms.")
            delay(retryDelayMs)

            // This field is shared across calls. Only refreshWithToken resets it.
            retryDelayMs *= 2L

            Timber.w("Attempting to refreshToken again...")
            authState.state.update { AuthState.RETRY }
            // The retry runs nested inside this call on the same thread. The @Synchronized lock on
            // refreshTokenAsync is reentrant, so the nested call does not deadlock.
            onRetryRefreshCallback.invoke()
        } else {
            Timber.e("Failed to refresh auth token, repeated errors encountered: $responseCode")
            authState.state.update { AuthState.FAILURE }
        }
        // Unit after FAILURE too, so the caller does not also report a missing refresh token.
        return Unit
    }

    fun refreshWithToken(
        account: Account,
        refreshToken: String?,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ): Unit? {
        if (refreshToken != null) {
            // Resets the backoff so each new refresh starts at 200 ms.
            synchronized(this) {
                retryDelayMs = 200
                refreshTokenAsync(refreshToken, account, onSuccess, onError)
            }
        } else {
            val sessionManager = authSession as SessionManager2
            val message = "Failed to find a valid access token for user, signing out: " +
                    "${sessionManager.currentUser?.email}"
            Timber.e(message)

            // Sign out this user, code should bring user to the sign-in screen
            sessionManager.showSignedOutScreen()
            // A null refresh token signs the user out at once, with no retry.
            return onError?.invoke(message)
        }
        return Unit
    }

    /**
     * Verify if current access token is expired
     */
    fun isAccessTokenExpired(account: Account): Boolean {
        // A missing or unparseable expiry counts as expired, which forces a refresh.
        val expiresAt = accountManager.getUserData(account, "access_token_expires_at")
            ?.let { DateParser.parseDate(it) } ?: return true
        val now = Date()
        return expiresAt.before(now)
    }

    /**
     * Refresh the access token.
     *
     * This method will synchronously call the endpoint and should only be called from a background
     * thread. If successful, the new access token and its expiration time will be stored with
     * [AccountManager].
     *
     * Note: this method is synchronized, so only one thread is executing this piece of code
     *       at a given time.
     */
    @Synchronized
    fun refreshTokenAsync(
        refreshToken: String,
        account: Account,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        // Blocks the calling thread through the network call and any backoff delays while holding
        // the lock. Threads waiting on the lock then see the new expiry and return early.
        runBlocking {
            synchronouslyRefreshToken(account, refreshToken, onSuccess, onError)
        }
    }

    /**
     * Refresh the access token.
     *
     * This method will synchronously call the endpoint and should only be called from a background
     * thread. If successful, the new access token and its expiration time will be stored with
     * [AccountManager].
     *
     */
    private suspend fun synchronouslyRefreshToken(
        account: Account,
        requestRefreshToken: String,
        onSuccess: (() -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // If the access token has not expired yet, do nothing
        if (!isAccessTokenExpired(account)) {
            // This check also runs on every retry, so a retry stops once another refresh has
            // succeeded.
            return
        }

        // The request uses the stored refresh token. requestRefreshToken is only passed on to
        // retries and logging.
        val accountRefreshToken = accountManager.getUserData(account, "refresh_token")

        if (accountRefreshToken != null) {

            authState.state.update { AuthState.REFRESHING }
            val query = OAuthTokenRefreshQuery(accountRefreshToken)
            // A null result falls through to the "no refresh token" error below
            val result = when (
                val refreshTokenResponse =
                    refreshApi.refreshOAuthToken(query.getQueryMap())
            ) {
                is EnvoyResponse.Success -> {
                    // Throws ClassCastException if the success payload is not a TokenResponse.
                    val response = refreshTokenResponse.requiredResponse as TokenResponse
                    accountManager.setAuthToken(
                        account,
                        response.tokenType,
                        response.accessToken
                    )

                    // Stores every mapped field of the response as account user data.
                    for ((key, value) in TokenResponseMapper.toMap(response)) {
                        accountManager.setUserData(account, key, value)
                    }

                    // Save push token but check if is already signed in first.
                    val sessionManager = authSession as SessionManager2
                    val pushToken = sessionManager.pushTokenManager.token
                    if (pushToken != null) {
                        val currentUser = sessionManager.currentUser
                        if (currentUser != null) {
                            sessionManager.pushTokenManager.registerToken(pushToken)
                        } else {
                            // With no signed-in user, the pending push token is dropped instead of
                            // registered.
                            sessionManager.pushTokenManager.token = null
                        }
                    }
                    // success
                    authState.state.update { AuthState.SUCCESS }
                    // onSuccess runs while the lock is still held.
                    onSuccess?.invoke()
                }
                is EnvoyResponse.ErrorResponse -> {
                    val onRetry = RetryRefreshAction(
                        this,
                        requestRefreshToken,
                        account,
                        onSuccess,
                        onError,
                        0
                    )

                    // The stored token goes into the masked slot of the analytics event.
                    retryRefreshWithBackoff(refreshTokenResponse.statusCode, requestRefreshToken, accountRefreshToken, account, onRetry, onError)
                }
                is EnvoyResponse.NetworkError -> {

                    val onRetry = RetryRefreshAction(
                        this,
                        requestRefreshToken,
                        account,
                        onSuccess,
                        onError,
                        1
                    )
                    retryRefreshWithBackoff(refreshTokenResponse.statusCode, requestRefreshToken, accountRefreshToken, account, onRetry, onError)
                }
            }
            if (result != null) {
                return
            }
        }
        // Also reached when the account has no stored refresh token.
        val message = "synchronouslyRefreshToken: No refresh token due to change account or logout."
        Timber.e(message)
        onError?.invoke(message)
    }

    fun logAuthEvent(event: String, refreshToken: String?, refreshTokenMasked: String?, account: Account) {

        // A null token appears as "**********null", because string templates render null as
        // "null".
        val attributes = mapOf<String, Any?>(
            "current_date" to Date(),
            "access_token_expiry" to accountManager.getUserData(
                account,
                "access_token_expires_at"
            )?.let { DateParser.parseDate(it) },
            "access_token_masked" to "**********${refreshToken?.mask()}",
            "refresh_token_expiry" to accountManager.getUserData(
                account,
                "refresh_token_expires_in"
            )?.let { DateParser.parseDate(it) },
            "refresh_token_masked" to "**********${refreshTokenMasked?.mask()}"
        )
        tokenCache.sendTrackEvent(event, attributes.toMutableMap())
    }
}
