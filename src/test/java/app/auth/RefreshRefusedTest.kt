package app.auth

import android.accounts.AccountManager
import androidx.test.core.app.ApplicationProvider
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import java.time.Duration
import java.time.Instant
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The access token's refresh (AuthTokenManager, run by AuthInterceptor before each signed-in call)
 * when the server no longer takes the refresh token: onboarding opens to sign in again, with a
 * message that names the account.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RefreshRefusedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aRevokedRefreshTokenSendsTheUserToSignInWithAMessage() {
        val shell = Shell.open("grace@northwind.example") {
            val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
            val accounts = AccountManager.get(app)
            val account = accounts.getAccountsByType(app.apiEnvironment.accountType).single()
            // Signed out on another device: the server revoked this refresh token.
            val revoke = Request.Builder()
                .url(Host.backend.url() + "/a/auth/v0/revoke?token=" + accounts.getUserData(account, "refresh_token"))
                .header("Authorization", Credentials.basic(Host.backend.clientId(), Host.backend.clientSecret()))
                .post(ByteArray(0).toRequestBody())
                .build()
            OkHttpClient().newCall(revoke).execute().close()
            // Hours later: the access token is past its expiry.
            val later = Duration.ofHours(3)
            Host.backend.advanceClock(later)
            val expiry = Instant.parse(accounts.getUserData(account, "access_token_expires_at"))
            accounts.setUserData(account, "access_token_expires_at", expiry.minus(later).toString())
        }

        val signIn = shadowOf(shell.application).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, signIn?.component?.className)
        val message = signIn.getCharSequenceExtra("on-signed-out-message").toString()
        assertTrue(message, message.contains("grace@northwind.example"))
    }
}
