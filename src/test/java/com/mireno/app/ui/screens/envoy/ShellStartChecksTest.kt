package com.mireno.app.ui.screens.envoy

import android.content.ComponentName
import android.content.Context
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.services.IncomingCallConnectionService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** What the shell checks as it starts, after the company's configuration: the profile notice and the virtual front desk. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShellStartChecksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * The company asks for a primary office, and an admin cleared Grace's after her first start (she was asked about
     * it then): on her next start the coworkers tab carries the notice badge.
     */
    @Test
    fun aProfileMissingWhatTheCompanyRequiresShowsTheNoticeBadge() {
        Shell.open("grace@northwind.example")
        (ApplicationProvider.getApplicationContext<BaseEnvoyApplication>().userManager as SessionManager2).markAskedPrimaryLocation()
        Host.backend.setDefaultLocation("grace@northwind.example", null)
        try {
            val activity = Shell.open("grace@northwind.example")

            val badge = activity.binding.navigationView.getBadge(R.id.navigation_member_directory)
            assertTrue(badge != null && badge.isVisible)
        } finally {
            Host.backend.setDefaultLocation("grace@northwind.example", "101")
        }
    }

    /** The company's front desk takes calls on employees' phones: the shell registers this phone for them by itself. */
    @Test
    fun theVirtualFrontDeskRegistersThePhoneForItsCallsAtTheStart() {
        val activity = Shell.open("grace@northwind.example")

        val telecom = activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val handle = PhoneAccountHandle(ComponentName(activity, IncomingCallConnectionService::class.java), "envoy_virtual_front_desk")
        assertNotNull(telecom.getPhoneAccount(handle))
    }
}
