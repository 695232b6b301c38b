package com.mireno.app.ui.screens.profile

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import app.account.SessionManager2
import app.graphql.AppComponent2
import app.profile.ProfileType
import com.mireno.app.EnvoyApplication
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The auto sign-in offer's cancel link, opened in the running shell, switches the offer off at the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutoSignInCancelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theCancelLinkTurnsTheAutoSignInPushOffAndMarksTheOfferSeen() {
        val shell = Shell.open("ada@northwind.example")   // Ada's auto sign-in push is on in the stand-in
        // callActivityOnNewIntent hands the link to the running activity rather than starting a
        // new one.
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://settings/autoSignInCancel")))
        Host.idle(20)

        val profile = Shell.screen(shell) as ProfileFragment
        // Shell.screen must be the profile fragment and its UI state must hold a value by now, or
        // the cast or the !! fails.
        assertEquals(ProfileType.SETTING_CANCEL_AUTO_SIGN_IN, profile.viewModel.uiStateLiveData.value!!.type)
        assertEquals(false, Host.backend.rows("users").single { it["email"] == "ada@northwind.example" }["autoSignInPushEnabled"])
        val app = shell.application as EnvoyApplication
        assertTrue((app.generatedComponent() as AppComponent2).appPreferencesProvider.get().hasSeenAutoSignInNotificationOptions)
    }

    @Test
    fun theCancelLinkStoresTheAutoSignInPushOffInTheUserAndLeavesTheInvitePush() {
        val shell = Shell.open("ada@northwind.example")
        val session = (shell.application as EnvoyApplication).userManager as SessionManager2
        // The invite push flag is read before the link is sent, so the check below compares
        // against the user's own prior value instead of a fixed one.
        val invitePush = session.requireUser().isInvitePushEnabled
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://settings/autoSignInCancel")))
        Host.idle(20)

        // requireUser is read again after idling, so the session's user must reflect the cancel by
        // now.
        assertEquals(false, session.requireUser().autoSignInPushEnabled)
        assertEquals(invitePush, session.requireUser().isInvitePushEnabled)
    }
}
