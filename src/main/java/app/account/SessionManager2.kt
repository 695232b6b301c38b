/*
 * Keeps the signed-in user and the device accounts in step, and supplies the branding colours that
 * depend on them. The accounts list is read from AccountManager at construction and again on every
 * accounts-updated callback. The persisted currentAccountIndex picks the active entry in that
 * list. applyUserIdentity is the only place that assigns maybeUser, and it pushes the identity to
 * the location manager and to the crash and analytics SDKs. setCurrentUser, logout and
 * removeSelectedAccounts combine these steps, and they clear the network and image caches whenever
 * the active account changes.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.core.graphics.ColorUtils
import androidx.work.WorkManager
import app.accounts.result.AccountItem
import app.accounts.result.RemoveAccountsResult
import app.accounts.result.UserManager
import app.core.BugReporter
import app.core.FeatureFlagProvider
import app.core.startActivityAsNewTask
import app.core5.CookieHelper
import app.navigation2.PushTokenManager
import app.preferences.AppPreferences
import app.preferences.LocationPreferences
import app.user.model.EnvoyUser
import app.user.model.LifeCycleState
import app.user.model.LocationTheme
import app.user.model.NetworkEnvoyUser
import coil.ImageLoader
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.mireno.app.R
import com.mireno.app.data.database.EnvoyDatabase
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.data.core.models.RecentDeliveryRecipients
import com.mireno.data.core.models.ThemeColors
import com.mireno.network.models.ApiEnvironment
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.instabug.library.Instabug
import com.logrocket.core.SDK
import io.intercom.android.sdk.Intercom
import javax.inject.Provider
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Cache
import timber.log.Timber

class SessionManager2(
    val context: Context,
    private val accountManager: AccountManager,
    private val bugReporter: BugReporter,
    val pushTokenManager: PushTokenManager,
    private val database: EnvoyDatabase,
    private val preferences: AppPreferences,
    private val environment: ApiEnvironment,
    private val apolloClientProvider: Provider<ApolloClient>,
    private val okHttpCacheProvider: Provider<Cache>,
    private val featureConfigManager: RoomMeetingsState,
    private val featureFlagProvider: FeatureFlagProvider,
    private val imageLoaderProvider: Provider<ImageLoader>,
    private val officeLocationManager: LocationManager2,
    private val lifeCycleState: LifeCycleState,
) : UserManager {
    /**
     * Null means signed out; colour, preference and account-item lookups all branch on it.
     */
    private var maybeUser: EnvoyUser? = null
    /**
     * Lazily built by getUserPreferences or replaced in setCurrentUser, and always handed to
     * officeLocationManager at the same time, so both hold the same instance.
     */
    private var userPreferences: LocationPreferences? = null
    override val currentUser: EnvoyUser? get() = maybeUser
    override val channel = MutableSharedFlow<EnvoyUser>()

    /**
     * Snapshot of the accounts of environment.accountType, in AccountManager order;
     * currentAccountIndex indexes into it.
     */
    private var accounts: List<Account> = emptyList()

    /** The account type the app's accounts are stored under. */
    val accountType: String get() = environment.accountType

    /**
     * Accounts are loaded once here because updateImmediately is false, so the listener does not
     * fire on registration. Handler() binds to the constructing thread's Looper, so this class
     * must be built on a thread that has one.
     */
    init {
        reloadAccounts()
        accountManager.addOnAccountsUpdatedListener(
            { reloadAccounts() },
            Handler(),
            /* updateImmediately = */ false,
        )
    }

    /**
     * Clears caches and, when the app is active but signed out, routes the user back to onboarding.
     */
    fun resetToOnboarding() {
        clearCaches()

        // Caches are cleared in every case, but navigation happens only for an active app with no
        // signed-in session.
        if (!lifeCycleState.isSignedIn && lifeCycleState.isActive) {
            val intent = Intent(context, OnboardingActivity::class.java)
            context.startActivityAsNewTask(intent)
        }
    }

    /** Cleanly clear memory and disk caches. */
    fun clearCaches() {
        apolloClientProvider.get().apolloStore.clearAll()

        okHttpCacheProvider.get().evictAll()

        val imageLoader = imageLoaderProvider.get()
        // Either cache may be null when the image loader was built without it.
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
    }

    /**
     * Logs with the caller's tag and shows the signed-out screen when no user is set, then returns
     * false; returns true otherwise.
     */
    fun ensureLoggedIn(tag: String): Boolean {
        if (maybeUser == null) {
            val ERROR_MESSAGE = " ensureUsedLoggedIn(): maybeUser is null."
            Timber.e(tag + ERROR_MESSAGE)
            return false.also { showSignedOutScreen() }
        } else {
            return true
        }
    }

    @ColorInt
    override fun getPrimaryColor(): Int {
        // Branding applies only with a user and the mobileBranding flag on. An active location
        // whose theme has accentColorHex "#FC4434" yields Color.parseColor("#FC4434"). Otherwise
        // the primary resource colour is used, and a malformed hex string makes parseColor throw.
        if (isLoggedInAndEnabled) {
            val locationTheme = officeLocationManager.findActiveLocation()?.theme
            val primaryColor = locationTheme?.accentColorHex
            if (primaryColor != null)
                return Color.parseColor(primaryColor)
        }
        return context.resources.getColor(R.color.primary, null)
    }

    @ColorInt
    override fun getSecondaryColor(): Int {
        if (isLoggedInAndEnabled) {
            val locationTheme = officeLocationManager.findActiveLocation()?.theme
            // Reads the same accentColorHex as getPrimaryColor, so under branding both return the
            // same value and only the resource fallbacks differ.
            val secondaryColor = locationTheme?.accentColorHex
            if (secondaryColor != null)
                return Color.parseColor(secondaryColor)
        }
        return context.resources.getColor(R.color.secondary, null)
    }

    override fun getAccentColor(): Int {
        if (isLoggedInAndEnabled) {
            val locationTheme = officeLocationManager.findActiveLocation()?.theme
            // Unlike the two methods above, reads accentTextColorHex and falls back to the
            // tertiary resource colour.
            val accentColor = locationTheme?.accentTextColorHex
            if (accentColor != null)
                return Color.parseColor(accentColor)
        }
        return context.resources.getColor(R.color.tertiary, null)
    }

    /**
     * Single gate for all location branding: it needs a signed-in user and the mobileBranding
     * state from featureConfigManager.
     */
    val isLoggedInAndEnabled: Boolean
        get() = maybeUser != null && featureConfigManager.state.mobileBranding

    /** True when the active office location carries a theme (an accent colour of its own). */
    val hasLocationTheme: Boolean
        get() = officeLocationManager.findActiveLocation()?.theme?.accentColorHex != null

    /**
     * VISIBLE only while branding applies, GONE otherwise.
     */
    val loginVisibility: Int
        get() = if (isLoggedInAndEnabled) View.VISIBLE else View.GONE

    /** How branded screens show: [loginVisibility] (View.VISIBLE, 0, when branding is on). */
    fun getDisplayMode(): Int = loginVisibility


    /**
     * Null when there is no current account, when the account has no "type" user data, or when
     * peekAuthToken throws. peekAuthToken only returns a cached token and never prompts or
     * fetches.
     */
    override val authToken: String?
        get() {
            val account = currentAccount ?: return null

            val type =
                accountManager.getUserData(account, "type")
                        ?: return null

            var token: String? = null
            try {
                token = accountManager.peekAuthToken(account, type)
            } catch (exception: Exception) {
                Timber.e(exception)
            }

            return token
        }

    /**
     * Without an active location the theme falls back to a fixed red/white LocationTheme.
     * textColorOnGem checks how light the gem colour is: a white gem has luminance 1.0 > 0.5 and
     * gets the tertiary colour, while a darker gem gets the accent colour.
     */
    fun getThemeColors(): ThemeColors {
        val secondaryColor = getSecondaryColor()
        val accentColor = getAccentColor()

        return ThemeColors(
            theme = officeLocationManager.findActiveLocation()?.theme?: LocationTheme(null,
                "#FC4434", "#FFFFFF"),
            shouldSwapColors = isLoggedInAndEnabled,
            gemColor = secondaryColor,
            textColor = getPrimaryColor(),
            accentColor = accentColor,
            textColorOnGem = if (ColorUtils.calculateLuminance(secondaryColor) > 0.5) context.getColor(R.color.tertiary) else accentColor
            )
    }

    @VisibleForTesting
    override fun currentLocationId(): String? = officeLocationManager.currentLocationId()

    override fun requireUser(): EnvoyUser {
        return checkNotNull(maybeUser) { "User is not set" }
    }

    /**
     * Matches on Account.name, so the email must equal the stored account name exactly.
     */
    fun hasAccount(email: String): Boolean {
        val match = accounts.find { account -> account.name == email }
        return match != null
    }

    /**
     * Goes through getUserPreferences, so it throws when no user is set; a missing stored list
     * reads as empty.
     */
    val recentDeliveryRecipients: RecentDeliveryRecipients
        get() = getUserPreferences().recentDeliveryRecipients ?: RecentDeliveryRecipients(recipients = emptyList())

    // When no accounts remain, the signed-in user and their preferences are cleared.
    fun reloadAccounts() {
        val type = environment.accountType
        accounts = accountManager.getAccountsByType(type).toList()
        // Only an empty account list clears the identity and preferences; a shrinking but
        // non-empty list leaves the current user in place.
        if (accounts.isEmpty()) {
            applyUserIdentity(null)
            userPreferences = null
            officeLocationManager.userPreferences = null
        }
    }

    /**
     * isSelected compares list positions with currentAccountIndex, so exactly one item is selected
     * unless the index is -1. A null account name throws instead of producing an item.
     */
    fun getAccountItems(): ArrayList<AccountItem> {
        val accountItems = ArrayList<AccountItem>(accounts.size)
        for ((i, account) in accounts.withIndex()) {
            accountItems.add(
                AccountItem(
                    name = accountManager.getUserData(account, "full_name"),
                    account = account.name
                        ?: throw IllegalStateException("No account name?"),
                    avatarImageUrl = accountManager.getUserData(account, "avatar_url"),
                    isSelected = currentAccountIndex == i,
                ),
            )
        }

        return accountItems
    }

    /**
     * The index getter already maps values ≥ size to 0, so the null case here is the stored -1
     * that logout writes when no accounts remain.
     */
    val currentAccount: Account?
        get() {
            val i = currentAccountIndex
            return if (i < accounts.size && i != -1) accounts[i] else null
        }

    /**
     * selections is parallel to accounts. With accounts [a, b, c], current index 1 and selections
     * [true, false, false], a is removed and the list reloads to [b, c]. b is found again at 0, so
     * the index becomes 0. If the current account is removed, the index falls back to 0. When
     * nothing remains, the index is left untouched and reloadAccounts has already cleared the
     * user.
     */
    fun removeSelectedAccounts(selections: List<Boolean>): RemoveAccountsResult {
        if (selections.isEmpty()) return RemoveAccountsResult(
            emptyList<Account>(),
            false,
        )

        check(accounts.size == selections.size) {
            "Got ${accounts.size} accounts but ${selections.size} selections list"
        }
        // Captured before removal because the indices shift once accounts are deleted and
        // reloaded.
        val currentAccount = currentAccount
        val isRemovingCurrent = selections[currentAccountIndex]
        val removedAccounts = selections
            .mapIndexedNotNull { i, shouldDelete -> accounts[i].takeIf { shouldDelete } }
        removedAccounts
            .forEach { account ->
                accountManager.removeAccountExplicitly(account)
            }

        reloadAccounts()

        if (accounts.isNotEmpty()) {
            val newIndex = accounts.indexOfFirst { account ->
                account.name == currentAccount?.name
            }

            // A missing previous account is tolerated only when it was one of those removed.
            check(newIndex != -1 || isRemovingCurrent) {
                "isRemovingCurrent=$isRemovingCurrent but newIndex $newIndex"
            }
            currentAccountIndex = if (newIndex != -1) newIndex else 0
        }

        return RemoveAccountsResult(
            removedAccounts,
            isRemovingCurrent,
        )
    }

    fun markAskedPrimaryLocation() {
        getUserPreferences().askedPrimaryLocation = true
    }

    fun markAskedProfilePhoto() {
        getUserPreferences().askedProfilePhoto = true
    }

    /**
     * When nothing is cached, builds preferences keyed by the user's id; requireUser throws if no
     * user is set. The result is then cached and shared with officeLocationManager.
     */
    fun getUserPreferences(): LocationPreferences {
        var localLocationPreferences = userPreferences
        return checkNotNull(
            localLocationPreferences ?: run {
             LocationPreferences(
                    appPreferences = preferences,
                    locationID = requireUser().id,
                )
            },
        ).also { locationPreferences ->
            if (userPreferences == null) {
                userPreferences = locationPreferences
                officeLocationManager.userPreferences = locationPreferences
            }
        }
    }

    /**
     * Stored in AppPreferences, so it survives restarts. A stored value ≥ accounts.size reads as
     * 0, and -1 passes through unchanged.
     */
    var currentAccountIndex: Int
        get() {
            val index = preferences.currentAccountIndex
            return if (index >= accounts.size) 0 else index
        }
        set(index) {
            // Caches are cleared only on a real change, so data from one account is not served to
            // another.
            val changed = preferences.currentAccountIndex != index
            preferences.currentAccountIndex = index
            if (changed) clearCaches()

        }

    /**
     * Pushes the identity to the location manager and SDK.identify on every call, passing an empty
     * id and no traits for null. Crashlytics, Instabug, Analytics and Performance are updated only
     * when the user id changes.
     */
    private fun applyUserIdentity(user: EnvoyUser?) {
        val maybeOldUser = maybeUser
        officeLocationManager.userSession = user
        SDK.identify(
            user?.id ?: "",
            user
                ?.let {
                    mapOf(
                        "employeeId" to it.employeeId.toString(),
                        "companyId" to it.companyId.toString(),
                    )
                }
                ?: mapOf(),
        )

        maybeUser = user

        val previousId = if (maybeOldUser == null) null else maybeOldUser.id
        val userId = if (user == null) null else user.id
        if (userId != previousId) {
            val networkEnvoyUser = user?.let {
                NetworkEnvoyUser(
                    employeeId = it.employeeId,
                    id = it.id,
                    email = it.email,
                    companyId = it.companyId,
                )
            }
            // A signed-out user only logs out of Instabug; the Crashlytics, Analytics and
            // Performance ids are left as they were.
            if (networkEnvoyUser == null) {
                Instabug.logoutUser()
            } else {
                val crashlytics = Firebase.crashlytics
                crashlytics.setUserId(networkEnvoyUser.id)
                crashlytics.setCustomKeys {
                    key("companyId", networkEnvoyUser.companyId ?: "")
                }
                Instabug.identifyUser(
                    networkEnvoyUser.id,
                    networkEnvoyUser.email,
                )
                networkEnvoyUser.companyId?.let { companyId ->
                    Instabug.setUserAttribute("companyId", companyId)
                }
                // The employee id is converted to Int before being turned into a string.
                networkEnvoyUser.employeeId?.let { id ->
                    Instabug.setUserAttribute("employeeId", id.toInt().toString())
                }
                val performance = Firebase.performance
                Firebase.analytics.setUserId(networkEnvoyUser.id)
                performance.putAttribute("companyId", networkEnvoyUser.companyId ?: "")
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun setCurrentUser(user: EnvoyUser) {
        // Assigning an equal user is a no-op, so tokens are not re-registered and nothing is
        // re-emitted.
        if (maybeUser == user) return
        applyUserIdentity(user)
        val account = currentAccount
        // The name and avatar are copied onto the current account so getAccountItems can show them
        // without loading the user.
        if (account != null) {
            val userData = user.fullName
            accountManager.setUserData(account, "full_name", userData)
            val data = user.avatarUrl
            accountManager.setUserData(account, "avatar_url", data)
        } else {
            CookieHelper.clear(context)
        }
        pushTokenManager.registerToken()
        userPreferences = LocationPreferences(
            appPreferences = preferences,
            locationID = user.id,
        )
        officeLocationManager.userPreferences = userPreferences
        officeLocationManager.applyTimeZone()
        officeLocationManager.applyPrimaryColor()

        // emit suspends, so it runs in GlobalScope and setCurrentUser can return without waiting
        // for subscribers.
        maybeUser?.let { currentUser ->
            GlobalScope.launch {
                channel.emit(currentUser)
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun logout() {
        Intercom.client().logout()
        val account = currentAccount
        if (account != null) {
            accountManager.removeAccountExplicitly(account)
        } else {
            Timber.e(
                "Unexpected asynchronous problem while logging out user: " +
                        "currentAccountIndex: ${currentAccountIndex} " +
                        "accountList.size: " +
                        accounts.size,
            )
        }
        // Read before reloadAccounts, which clears maybeUser when the last account goes.
        val hadUser = maybeUser != null
        reloadAccounts()
        if (currentAccountIndex >= accounts.size) {
            currentAccountIndex = if (accounts.isEmpty()) -1 else 0
        }

        officeLocationManager.availableLocations.clear()

        // Tables are cleared only when a session existed, off the calling thread.
        if (hadUser) {
            GlobalScope.launch {
                database.clearAllTables()
            }
        }

        // Cancels pending work with this tag before the image caches are cleared directly.
        WorkManager.getInstance(context).cancelAllWorkByTag("EnvoyClearImageCache")
        clearCaches()
    }

    fun showSignedOutScreen() {
        // Only route to onboarding while the app is active.
        if (lifeCycleState.isActive) {
            val account = currentAccount
            // The message shows the account name, which hasAccount treats as the email, rather
            // than the stored full_name.
            val employeeFullName = account?.name

            val formattedMessage: CharSequence = if (employeeFullName == null) {
                context.getString(R.string.onboarding_signed_out_message_unknown_name)
            } else {
                context.getString(R.string.onboarding_signed_out_message_format, employeeFullName)
            }

            val intent = Intent(context, OnboardingActivity::class.java)
                .putExtra("on-signed-out-message", formattedMessage)
            context.startActivityAsNewTask(intent)
        }
    }
}
