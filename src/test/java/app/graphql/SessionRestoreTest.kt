package app.graphql

import android.accounts.AccountManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The application's start restores the signed-in user of the last process, and the account config, from the
 * app's GraphQL cache before any screen shows (BaseEnvoyApplication.onCreate -> refreshOfficeLocation).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionRestoreTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    @Test
    fun aNewProcessRestoresTheSignedInUserAndTheAccountConfig() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")

        Host.startProcess()
        val restarted = app   // the system starts the process: the application's onCreate, no screen
        Host.idle()
        assertEquals("grace@northwind.example", (restarted.userManager as SessionManager2).currentUser?.email)
        assertNotNull(restarted.envoyAccountConfig.config)
    }

    @Test
    fun aCachedUserWhoseAccountIsGoneIsNotRestored() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val accounts = AccountManager.get(app)
        accounts.getAccountsByType((app.userManager as SessionManager2).accountType).forEach { accounts.removeAccountExplicitly(it) }

        Host.startProcess()
        val restarted = app
        Host.idle()
        assertNull((restarted.userManager as SessionManager2).currentUser)
        // The start found the cached user without an account and emptied the cache.
        assertNull(runBlocking { restarted.cachedUserRetriever.retrieveUser() })
    }

    /**
     * Grace comes back after her sign-in was revoked at the server: the shell's first calls find the stored access
     * token expired, the refresh is refused (401), and the app signs her out and says so on the sign-in screen.
     */
    @Test
    fun aStoredUserWhoseTokenIsNoLongerValidIsSignedOutAtTheStart() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        Shell.answeredOnboarding(app)
        val accounts = AccountManager.get(app)
        val account = accounts.accounts.single()
        val revoke = Request.Builder()
            .url(Host.backend.url() + "/a/auth/v0/revoke?refresh_token=" + accounts.getUserData(account, "refresh_token"))
            .header("Authorization", Credentials.basic(Host.backend.clientId(), Host.backend.clientSecret()))
            .post("".toRequestBody())
            .build()
        OkHttpClient().newCall(revoke).execute().close()
        val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
        accounts.setUserData(account, "access_token_expires_at", stamp.format(Instant.now().minusSeconds(60)))

        Host.startProcess()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup()
        Host.idle()
        val shell = shadowOf(onboarding.get()).nextStartedActivity
        onboarding.pause().stop().destroy()   // the splash finished it on starting the shell
        Robolectric.buildActivity(EnvoyActivity::class.java, shell).setup()
        // The refused refresh comes back on the app's network threads: wait for the screen it starts.
        var signedOut: Intent? = null
        Host.idleUntil(10_000) {
            signedOut = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra("on-signed-out-message") }
            signedOut != null
        }
        val again = Robolectric.buildActivity(OnboardingActivity::class.java, signedOut).setup().get()
        Host.idle(4)

        assertEquals(0, AccountManager.get(app).getAccountsByType((app.userManager as SessionManager2).accountType).size)
        // The sign-in screen's state carries the message its snackbar shows (the update check's own state may come
        // later and replace the type, so the screen is not read here).
        assertEquals("grace@northwind.example was signed out. Sign in again to go on.", again.viewModel.state.value?.signedOutMessage)
    }
}
