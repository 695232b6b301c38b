package com.mireno.app.ui.screens.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.delivery.scan.SyraTixStateType
import camera.StandInCamera
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.data.legacy.models.DeliveryArea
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
 * Logging a package by scanning its label, as far as the built scan screen goes: opened the way the quick-action
 * sheet opens it (with the location's delivery areas), it asks for the camera, binds the device's camera (the
 * stand-in, stubs/camera) and takes the label's picture, which the scan keeps for the label match. The match, the
 * image upload and the delivery's creation wait in pending/ (README says why).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SyraTixTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The scan screen for the HQ mailroom, after the camera permission is answered with [grant]. */
    private fun scanAnswering(grant: Int): SyraTixActivity {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        StandInCamera.install()
        val intent = Intent(app, SyraTixActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val scan = Robolectric.buildActivity(SyraTixActivity::class.java, intent).setup().get()
        Host.idle(2)
        val asked = shadowOf(scan).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(grant))
        Host.idle(2)
        return scan
    }

    @Test
    fun theLabelsPictureIsTakenWithTheCamera() {
        val scan = scanAnswering(PackageManager.PERMISSION_GRANTED)

        scan.findViewById<View>(R.id.send_picture_button).performClick()

        assertTrue(Host.idleUntil(10_000) { scan.viewModel.state.value?.type == SyraTixStateType.PICTURE_TAKEN })
        assertEquals(StandInCamera.SIZE.width, scan.viewModel.state.value?.scanBitmap?.width)
    }

    /** Without the camera the scan closes as cancelled. */
    @Test
    fun aRefusedCameraClosesTheScan() {
        val scan = scanAnswering(PackageManager.PERMISSION_DENIED)

        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).resultCode)
    }
}
