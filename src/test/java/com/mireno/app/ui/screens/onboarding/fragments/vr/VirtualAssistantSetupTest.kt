package com.mireno.app.ui.screens.onboarding.fragments.vr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telecom.TelecomManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The virtual assistant's setup in onboarding (the company has the virtual front desk): Continue
 * asks for a refused microphone, and a refusal leaves the user on the step until Continue is tapped
 * again; with the camera and microphone granted, it registers the app's phone account for calls
 * from reception and onboarding goes on to the home shell.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VirtualAssistantSetupTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun continueAsksAgainForARefusedMicrophoneThenRegistersThePhoneAccountAndOpensTheShell() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        Shell.answeredOnboarding(app)
        app.getSharedPreferences("settings", 0).edit().putBoolean("pref_has_seen_virtual_assistant", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)   // the microphone is refused at first

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        assertEquals(R.id.vr, activity.navController.currentDestination?.id)

        val next = Host.composeNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == app.getString(R.string.common_continue) }
        next.config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
        // The step asks for what the calls need; the device refuses at once, and the user stays on the step, not asked again.
        val refused = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), refused.requestedPermissions.toList())
        activity.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        Host.idle(4)
        assertEquals(R.id.vr, activity.navController.currentDestination?.id)
        assertSame(refused, shadowOf(activity).lastRequestedPermission)
        // Continue asks again; the user grants it.
        next.config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
        val asked = shadowOf(activity).lastRequestedPermission
        assertNotSame(refused, asked)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        Host.idle(4)

        val telecom = app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        assertEquals(listOf("envoy_virtual_front_desk"), shadowOf(telecom).allPhoneAccounts.map { it.accountHandle.id })
        assertEquals(EnvoyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
