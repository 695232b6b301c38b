/*
 * Checks that the call button on an invite card leads to a front-desk call. Both tests share
 * callFromInvite, which opens Ada's shell, goes to the invites page of the profile tab, presses
 * the end button of the first card and answers the camera and microphone request. It then returns
 * the shell. With the request granted, the test builds the call activity from the intent started
 * for a result, allows that screen's own request and reads the newest session row at the backend.
 * With the request refused, the rationale screen must open and the session count must stay the
 * same. @Config adds CallAssistanceTest.NativeRtcEngine as a shadow and instruments the io.agora
 * package.
 */
package app.intents

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.recycler.PageViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.call.activities.callpermissionrationale.CallPermissionRationaleActivity
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceTest
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A call with the front desk from an invite: the invite card's button (shown where the location lets visitors
 * call from mobile) asks for the camera and microphone, then calls the front desk for that visit.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [CallAssistanceTest.NativeRtcEngine::class], instrumentedPackages = ["io.agora"])
class InviteCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * This getter is read after Shell.open has run, so it returns the application of that process.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Ada's invites page, and the front-desk button of her invite to the Harbour Office pressed; answers the permissions she is asked for. */
    private fun callFromInvite(granted: Boolean): EnvoyActivity {
        val shell = Shell.open("ada@northwind.example")
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle(8)
        val profile = Shell.screen(shell) as ProfileFragment
        profile.tapPage(ProfileAdapter.ProfilePage.INVITES)
        Host.idle(10)
        val invites = profile.childFragmentManager.fragments.filterIsInstance<InviteListFragment>().single()
        // Position 0 is the first card. findViewHolderForAdapterPosition gives null if that row is
        // not laid out, and the cast then throws.
        val card = invites.binding.recyclerView.findViewHolderForAdapterPosition(0) as PageViewHolder
        // Checks that the end button shows the call label before it is pressed, so the tap below
        // is the call path and not some other action.
        assertEquals(app.getString(R.string.str_call_assistance_start_button), card.endButton.text.toString())

        Host.tap(card.endButton)
        Host.idle(3)
        val asked = shadowOf(shell).lastRequestedPermission
        // The lists must match in order, so the camera must be requested before the microphone.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Only a grant changes what the shadow application reports for these permissions. The
        // result callback below does not, so the code that checks the permissions afterwards would
        // still see them as missing.
        if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Builds one result for each requested permission, all set to the same answer. For
        // example, two permissions that are refused give two PERMISSION_DENIED entries.
        shell.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
        Host.idle(3)
        return shell
    }

    @Test
    fun anInvitesFrontDeskButtonAsksForCameraAndMicrophoneThenCallsTheFrontDeskForThatVisitor() {
        val shell = callFromInvite(granted = true)

        // This takes the next activity started for a result from the shadow's queue, so it can be
        // read only once.
        val started = shadowOf(shell).nextStartedActivityForResult
        assertEquals(ZalreRoActivity::class.java.name, started.intent.component!!.className)
        val call = Robolectric.buildActivity(ZalreRoActivity::class.java, started.intent).setup().get()
        Host.idle(2)
        // The call screen asks for the rest of what a call needs (phone state, Bluetooth), and she allows it.
        val rest = shadowOf(call).lastRequestedPermission
        shadowOf(app).grantPermissions(*rest.requestedPermissions)
        // IntArray(size) is filled with zeros, and PERMISSION_GRANTED is 0, so every permission is
        // reported as allowed.
        call.onRequestPermissionsResult(rest.requestCode, rest.requestedPermissions, IntArray(rest.requestedPermissions.size))
        Host.idle()
        // Takes the last row, which is expected to be the session this call just created.
        val session = Host.backend.rows("vfdSessions").last()
        assertEquals(listOf("Ada Lovelace", "visitor", "102"), listOf(session["creatorName"], session["creatorType"], session["locationId"]))
    }

    @Test
    fun aRefusedCameraOrMicrophoneShowsWhyTheCallNeedsThemAndCallsNobody() {
        // The count is read before the call, so the check compares against whatever rows were
        // already there rather than a fixed number.
        val sessions = Host.backend.rows("vfdSessions").size
        val shell = callFromInvite(granted = false)

        // nextStartedActivity removes the intent from the queue, and the component must be set or
        // the !! throws.
        assertEquals(CallPermissionRationaleActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
        assertEquals(sessions, Host.backend.rows("vfdSessions").size)
    }
}
