package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.analytics2.AnalyticsTracker
import app.user.model.EnvoyUser
import com.mireno.app.imageloader.ClearImageCacheWorker
import com.mireno.data.core.models.TokenResponse
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber
import util.TokenResponseMapper

/**
 * Runs once the user's profile has loaded. A returning session only makes the user current and
 * schedules the daily image cache clearing; a new login first adds the Android account (named by
 * the user's e-mail) with the token response, selects it, and tracks the login.
 */
class UserLoadedCallback(
    private val isReturningSession: Boolean,
    private val loginMethod: String?,
    private val userManager: SessionManager2,
    private val accountManager: AccountManager,
    private val workManager: Lazy<WorkManager>,
    private val analytics: AnalyticsTracker,
    private val tokenResponse: TokenResponse?,
    private val password: String?,
) : (EnvoyUser) -> Unit {

    override fun invoke(user: EnvoyUser) {
        if (isReturningSession) {
            userManager.setCurrentUser(user)
            scheduleImageCacheClearing()
            return
        }
        // A new login needs a token response. Without one this logs and throws before any account
        // is added.
        val tokenResponse = tokenResponse ?: run {
            Timber.e("Failed to load user data, not a returning user session or no tokenResponse provided.")
            throw IllegalStateException()
        }
        val bundle = Bundle()
        for ((key, value) in TokenResponseMapper.toMap(tokenResponse)) {
            bundle.putString(key, value)
        }
        val accountType = userManager.accountType
        val account = Account(user.email, accountType)
        accountManager.addAccountExplicitly(account, password, bundle)
        accountManager.setAuthToken(account, tokenResponse.tokenType, tokenResponse.accessToken)
        userManager.reloadAccounts()
        // The new account is looked up by name; if it is not in the list, index 0 is used.
        val accounts = accountManager.getAccountsByType(accountType)
        val index = accounts.indexOfFirst { it.name == account.name }
        if (accounts.isEmpty()) {
            Timber.e("Added account but account list size is 0")
        } else if (index != accounts.size - 1) {
            val accountNames = accounts.joinToString(", ") { it.name }
            Timber.e("Current user is not the last one. Accounts: $accountNames currentUser: ${account.name}")
        }
        userManager.currentAccountIndex = if (index >= 0) index else 0
        userManager.setCurrentUser(user)
        // Only new logins are tracked, never returning sessions.
        analytics.sendTrackEvent("MOBILE_LOGGED_IN", "login_method" to loginMethod)
    }

    /**
     * The cache is cleared once a day with a 5-hour flex window, the first run at the start of the
     * next day. UPDATE keeps one unique work named "EnvoyClearCache" instead of adding a copy on
     * each login.
     */
    private fun scheduleImageCacheClearing() {
        val date = Date()
        val startOfNextDay = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        val request = PeriodicWorkRequest.Builder(ClearImageCacheWorker::class.java, 1L, TimeUnit.DAYS, 5L, TimeUnit.HOURS)
            .setConstraints(Constraints.NONE)
            .setInitialDelay(startOfNextDay.time - date.time, TimeUnit.MILLISECONDS)
            .addTag("EnvoyClearImageCache")
            .build()
        workManager.value.enqueueUniquePeriodicWork("EnvoyClearCache", ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
