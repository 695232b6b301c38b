/*
 * Opens CallPermissionRationaleActivity the way the app's shell starts it, then checks its texts
 * and its two buttons. Allow requests the permission for the given ActionSubtype, and the screen
 * finishes once that permission is granted. Close finishes without asking for anything. Host.idle
 * runs after opening and after each press, so the UI has settled before texts and state are read.
 */
package com.mireno.app.ui.screens.call.activities.callpermissionrationale

import android.Manifest
import android.content.pm.PackageManager
import app.call.model.ActionSubtype
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The screen that explains why a call with reception needs the microphone or the camera. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallPermissionRationaleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** The rationale as a call from the signed-in app's screens opens it. */
    private fun open(permission: ActionSubtype): CallPermissionRationaleActivity {
        // The shell serves only as the launching activity. start records an intent, which
        // Robolectric returns as the shell's next started activity.
        val shell = Shell.open()
        CallPermissionRationaleActivity.start(shell, permission)
        return Robolectric.buildActivity(CallPermissionRationaleActivity::class.java, shadowOf(shell).nextStartedActivity)
            .setup().get().also { Host.idle(2) }
    }

    /**
     * Presses the view labelled with the given text in the activity's window, then lets the
     * resulting work settle.
     */
    private fun press(activity: CallPermissionRationaleActivity, label: String) {
        Host.press(activity.window.decorView, label)
        Host.idle(2)
    }

    @Test
    fun theMicrophoneIsExplainedAndAllowAsksForIt() {
        val screen = open(ActionSubtype.MICROPHONE)
        assertEquals(
            listOf("Allow microphone access for calls", "To talk with reception, the app needs your",
                "Microphone, so reception can hear you", "Allow", "Close"),
            Host.visibleTexts(screen.window.decorView)
        )

        press(screen, "Allow")
        // The last permission request the activity made, as captured by Robolectric instead of a
        // system dialog.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The grant is delivered by hand with the recorded request code, because Robolectric does
        // not call onRequestPermissionsResult itself.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theCameraHasItsOwnTextAndCloseLeavesWithoutAsking() {
        val screen = open(ActionSubtype.CAMERA)
        assertTrue("Camera, so reception can see you" in Host.visibleTexts(screen.window.decorView))

        press(screen, "Close")
        // Null means the activity never made a permission request.
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertTrue(screen.isFinishing)
    }
}
