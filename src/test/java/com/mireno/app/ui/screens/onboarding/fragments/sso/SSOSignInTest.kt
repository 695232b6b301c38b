package com.mireno.app.ui.screens.onboarding.fragments.sso

import android.accounts.AccountManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Sign-in where the organisation requires SAML: the SSO check sends the address to the
 * organisation's sign-in page in the browser; once signed in there, the browser comes back to the
 * app with a one-time code, which the app swaps for tokens and the account is stored.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SSOSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val email = "grace@northwind.example"

    private fun node(activity: OnboardingActivity, tag: String) = Host.composeNodes(activity.window.decorView)
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun aSamlOrganisationSignsInThroughItsSignInPageInTheBrowser() {
        Host.backend.setSamlRequired(true)
        Host.startProcess()
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        // The device has a browser (the chooser the app opens lists it).
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } }
        )
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup()
        Host.idle()
        node(controller.get(), "welcome_email_field").config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        Host.idle(2)
        node(controller.get(), "welcome_next_button").config[SemanticsActions.OnClick].action!!()
        Host.idle()

        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val page = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString!!
        assertEquals(app.apiEnvironment.buildSSOBaseUrl("9001"), page)

        // The person signs in on that page; the browser follows its answer back to the app.
        val answer = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url("$page?email=$email").build()).execute()
        val callback = answer.use { it.header("Location")!! }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        Host.idle(20)

        assertEquals(listOf(email), AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name })
        assertEquals(email, (app.userManager as SessionManager2).currentUser?.email)
    }
}
