package app.graphql

import android.accounts.AccountManager
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import com.mireno.app.Host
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
}
