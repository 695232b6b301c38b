package com.mireno.app.ui.screens.permission.permission.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.recycler.PageViewHolder
import app.intents.InviteListFragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The location permission asked for touchless sign-in from the invites page: a presigned invite's start button
 * (InviteListViewModel.onCardButtonClicked, where the invite's office has touchless sign-in) opens PermissionActivity
 * with the permission and the invite's location; the screen shows the permission's step, and Allow asks the system,
 * then answers the result.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TouchlessPermissionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theInvitesLocationPromptShowsThePermissionStepAndAllowAnswersGranted() {
        Host.backend.setFeature("touchlessSignIn", true)
        val shell = Shell.open("kay@example.org") {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // The phone's Bluetooth is on and allowed, so the location is what touchless sign-in still asks for.
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        }
        val invites = (Shell.screen(shell) as ProfileFragment).tapPage(ProfileAdapter.ProfilePage.INVITES) as InviteListFragment
        Host.idle(10)
        // Kay's presigned invite to the Harbour Office, with touchless sign-in: its card's start button.
        Host.tap((invites.binding.recyclerView.findViewHolderForAdapterPosition(1) as PageViewHolder).startButton)
        Host.idle(4)

        val prompt = shadowOf(shell).nextStartedActivityForResult
        assertEquals(Permission.TOUCHLESS_LOCATION, prompt.intent.getSerializableExtra("permission"))
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, prompt.intent).setup().get()
        Host.idle(4)
        val step = screen.supportFragmentManager.findFragmentByTag("permissionFragment") as PermissionFragment
        assertTrue(step.requireView().isShown)
        assertTrue(screen.getString(R.string.allow_location_access) in Host.visibleTexts(screen.window.decorView))

        Host.tap(step.requireView().findViewById(R.id.nextButton))
        Host.idle(2)
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Host.idle(2)

        assertTrue(screen.isFinishing)
        assertEquals(55445, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("permissionGranted", false))
    }
}
