/*
 * Opens Alan's shell, which must already show the policy dialog under the tag
 * "PrivacyPolicyDialog". The test taps the progress bar view, drains pending work, and then
 * expects the dialog to be gone and Alan's user row at the backend to read accepted.
 */
package app.privacypolicy

import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A signed-in user who has not accepted the privacy policy gets it over the shell and accepts it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivacyPolicyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theShellAsksForThePolicyUntilItIsAccepted() {
        val shell = Shell.open("alan@northwind.example")
        // The cast fails if the shell opened without the dialog.
        val policy = shell.supportFragmentManager.findFragmentByTag("PrivacyPolicyDialog") as PrivacyPolicyFragment

        Host.tap(policy.binding.progressBar)   // Accept
        Host.idle()

        // After idling, a null lookup means the dialog was dismissed.
        assertNull(shell.supportFragmentManager.findFragmentByTag("PrivacyPolicyDialog"))
        // first throws if no user row has this email.
        val alan = Host.backend.rows("users").first { it["email"] == "alan@northwind.example" }
        assertEquals("accepted", alan["privacyPolicyAcceptance"])
    }
}
