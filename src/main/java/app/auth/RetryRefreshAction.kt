/*
 * Packs a refresh retry into a no-argument function that AuthTokenManager's backoff invokes to
 * rerun refreshTokenAsync.
 */
package app.auth

import android.accounts.Account

class RetryRefreshAction(
    private val tokenManager: AuthTokenManager,
    private val refreshToken: String,
    private val account: Account,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((String) -> Unit)?,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Both mode values make the same call.
        when (mode) {
            0 -> tokenManager.refreshTokenAsync(refreshToken, account, onSuccess, onError)
            else -> tokenManager.refreshTokenAsync(refreshToken, account, onSuccess, onError)
        }
    }
}
