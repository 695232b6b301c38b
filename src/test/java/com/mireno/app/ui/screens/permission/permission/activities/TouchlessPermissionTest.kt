package com.mireno.app.ui.screens.permission.permission.activities

import android.Manifest
import android.content.pm.PackageManager
import app.intents.InviteListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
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
 * The location permission asked for touchless sign-in from the invites page (InviteStateHandler opens
 * PermissionActivity with the permission and the invite's location): the screen shows the permission's
 * step, and Allow asks the system, then answers the result.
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
        val shell = Shell.open("ada@northwind.example")
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle(8)
        val profile = Shell.screen(shell) as ProfileFragment
        profile.tapPage(ProfileAdapter.ProfilePage.INVITES)
        Host.idle(10)
        val invites = profile.childFragmentManager.fragments.filterIsInstance<InviteListFragment>().single()
        // The prompt the invite's touchless sign-in asks for (no card of the stand-in's invites shows the start button that asks for it).
        invites.viewModel.showLocationPermissionPrompt(0, "101", invites.viewModel.state.value!!.cardList.first())
        Host.idle(2)

        val screen = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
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
