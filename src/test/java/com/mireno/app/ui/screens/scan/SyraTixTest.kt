package com.mireno.app.ui.screens.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import camera.StandInCamera
import mlkit.StandInLabelReader
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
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
 * Logging a package by scanning its label: opened the way the quick-action sheet opens it (with the location's
 * delivery areas), it asks for the camera, binds the device's camera (the stand-in, stubs/camera) and takes the
 * label's picture; the label is read (ML Kit's stand-in, stubs/mlkit) and matched by the backend, the recipient
 * and notes are asked for, and the package becomes a delivery with its picture.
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

    /**
     * The label's picture is taken with the camera; its carrier and tracking number are matched but not its
     * recipient, who is picked in the selector; with the notes added the package becomes a delivery of the mailroom
     * with the label's picture, and the scan closes with the result the home reads as done (411).
     */
    @Test
    fun aScannedLabelBecomesADelivery() {
        val scan = scanAnswering(PackageManager.PERMISSION_GRANTED)
        StandInLabelReader.install(scan.viewModel, listOf("Parcel Express", "PX 5550 0011 11", "Attn: Front Office"))

        Host.tap(scan.findViewById<View>(R.id.send_picture_button))
        val selector = sheet(scan, "recipient")
        selector.findViewById<EditText>(R.id.subtitle_view).setText("Grace")
        val results = selector.findViewById<RecyclerView>(R.id.footer_view)
        assertTrue(Host.idleUntil(10_000) { results.findViewHolderForAdapterPosition(0) != null })
        Host.tap(results.findViewHolderForAdapterPosition(0)!!.itemView)
        val notes = sheet(scan, "notes")
        notes.findViewById<EditText>(R.id.actionView).setText("Leave at the desk")
        Host.idle(2)
        Host.tap(notes.findViewById<View>(R.id.progressBar))

        assertTrue(Host.idleUntil(10_000) { scan.isFinishing })
        assertEquals(411, shadowOf(scan).resultCode)
        val delivery = Host.backend.rows("deliveries").single { it["trackingNumber"] == "PX5550001111" }
        assertEquals(listOf("2", "11", "901", "Leave at the desk"),
            listOf(delivery["recipientId"], delivery["carrierId"], delivery["deliveryAreaId"], delivery["notes"]).map { it.toString() })
        assertNotNull(delivery["imageFull"])
    }

    /** The view of the sheet that the scan shows under [tag], once it is shown. */
    private fun sheet(scan: SyraTixActivity, tag: String): View {
        assertTrue(Host.idleUntil(10_000) { scan.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return scan.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Without the camera the scan closes as cancelled. */
    @Test
    fun aRefusedCameraClosesTheScan() {
        val scan = scanAnswering(PackageManager.PERMISSION_DENIED)

        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).resultCode)
    }
}
