package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.camera.core.ImageProxy
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.debug.DebugMenuActivity
import com.mireno.app.ui.screens.debug.activities.qrcode.QrCodeActivity
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import com.mireno.app.ui.views.ItemLineTextView
import java.lang.reflect.Proxy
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
 * Sign-in by QR code from the debug menu (settings page of the profile tab): its QR screen hosts
 * the scanner in debug mode and hands the decoded sign-in token back to the menu, which signs in
 * with it. The scanner's decoding of a camera frame (ML Kit) is what the test stands in for: the
 * decoded code goes to the scan's callback as the scanner would hand it over.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class QrSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** A QR code as ML Kit reports it, holding [raw]. */
    private fun decoded(raw: String) = Barcode(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getRawValue", "getDisplayValue" -> raw
                "getFormat" -> Barcode.FORMAT_QR_CODE
                "getValueType" -> Barcode.TYPE_TEXT
                else -> null
            }
        } as BarcodeSource
    )

    /** The camera frame the code was read from (only closed once read). */
    private fun frame() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, _, _ -> null } as ImageProxy

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    /** Ada opens the debug menu from her settings page and taps its sign-in by QR code: the menu, and the scan it asks for. */
    private fun openScanner(): Pair<DebugMenuActivity, Intent> {
        Host.backend.setFeature("envoyDebugSettings", true)   // the company shows its people the debug menu row
        val settings = ProfileTab.openInShell("ada@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        settings.tapRow(R.id.debug_settings)
        Host.idle(2)
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Host.idle(2)

        Host.tap(menu.findViewById<ItemLineTextView>(R.id.activity_debug_menu_launch_auth).binding.itemContainer)
        Host.idle(2)
        val scan = shadowOf(menu).nextStartedActivityForResult
        assertEquals(QrCodeActivity::class.java.name, scan.intent.component?.className)
        return menu to scan.intent
    }

    @Test
    fun aCodeScannedInTheDebugMenusQrScreenSignsItsUserIn() {
        val (menu, scan) = openScanner()
        val qr = Robolectric.buildActivity(QrCodeActivity::class.java, scan).setup().get()
        Host.idle(2)
        val fragment = qr.supportFragmentManager.findFragmentByTag("qrCodeFragment") as QrCodeFragment

        // Grace's sign-in code, as shown to be scanned: the stand-in's token for her.
        val token = Host.backend.signIn("grace@northwind.example")["access_token"] as String
        BarcodeScanCallback(fragment, frame(), fragment.viewModel, null)(listOf(decoded(token)))
        Host.idle(2)
        assertTrue(qr.isFinishing)
        assertEquals(token, shadowOf(qr).resultIntent.getStringExtra("jwt"))

        shadowOf(menu).receiveResult(scan, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        Host.idle(10)
        assertEquals("grace@northwind.example", (app.userManager as SessionManager2).currentUser?.email)
    }

    @Test
    fun aRefusedCameraShowsWhyWithTheWayToTheAppsSettings() {
        val qr = Robolectric.buildActivity(QrCodeActivity::class.java, openScanner().second).setup().get()
        Host.idle(2)
        val asked = shadowOf(qr).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())

        qr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Host.idle(2)

        assertTrue(Host.visibleTexts(qr.window.decorView).contains(app.getString(R.string.qr_code_camera_refused_title)))
        Host.tap(qr.window.decorView.findViewById(R.id.btn_action))
        val opened = shadowOf(qr).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", opened.action to opened.dataString)
    }
}
