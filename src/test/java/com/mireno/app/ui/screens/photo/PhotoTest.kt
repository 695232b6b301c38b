/*
 * Drives ReportActivity's attach flow from the camera permission request through PhotoActivity's
 * capture, then hands the capture's result back to the report with receiveResult. It then submits
 * the ticket so the upload can be checked in Host.backend. Permission answers are given by calling
 * onRequestPermissionsResult by hand, after lastRequestedPermission shows what was asked; a grant
 * is also recorded on the application's shadow first. The other two tests refuse the camera, once
 * at the report and once at the camera screen itself.
 */
package com.mireno.app.ui.screens.photo

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import camera.StandInCamera
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.report.ReportActivity
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import java.io.File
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
 * Taking a photo for a reported issue: the report asks for the camera, the camera screen (PhotoActivity) opens and
 * takes the picture with the device's camera (the stand-in, stubs/camera), and its picture is shown and sent with the
 * ticket. The camera screen's answer is handed back to the report the way the system returns it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhotoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aPhotoTakenForAReportIsShownAndUploadedWithTheTicket() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        Host.idle()

        Host.tap(report.findViewById<android.view.View>(R.id.attach_button))
        Host.idle(2)
        val asked = shadowOf(report).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The grant is recorded on the shadow before the callback, so the result array and any
        // later permission check agree.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        report.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Host.idle(2)
        // The report starts the camera screen for a result; this same intent is passed back at
        // receiveResult below so that the report's request code matches.
        val camera = shadowOf(report).nextStartedActivityForResult
        assertEquals(PhotoActivity::class.java.name, camera.intent.component?.className)

        // StandInCamera.install runs before PhotoActivity is built, so the camera screen starts
        // with it already in place.
        StandInCamera.install()
        val photo = Robolectric.buildActivity(PhotoActivity::class.java, camera.intent).setup().get()
        Host.idle(2)
        Host.tap(photo.findViewById<View>(R.id.photo_capture_button))
        // idleUntil returns whether the condition turned true within the given bound; the camera
        // screen finishing is the sign that the capture ended.
        assertTrue(Host.idleUntil(10_000) { photo.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(photo).resultCode)
        // The extra's path is read as a file path, so the result must carry a file Uri; a missing
        // extra fails at the !!.
        val picture = File(shadowOf(photo).resultIntent.getParcelableExtra<Uri>("com.mireno.app.IMAGE_URI")!!.path!!)
        // decodeFile returns null for a file that is not an image, which fails here just as a
        // width mismatch does.
        assertEquals(StandInCamera.SIZE.width, BitmapFactory.decodeFile(picture.path).width)
        shadowOf(report).receiveResult(camera.intent, shadowOf(photo).resultCode, shadowOf(photo).resultIntent)
        Host.idle(2)
        assertEquals(1, report.findViewById<ViewGroup>(R.id.photo_layout).childCount)

        Host.tap(report.findViewById<RecyclerView>(R.id.photo_recycler_view).getChildAt(0))
        report.findViewById<ItemLineTextView>(R.id.date_toggle_layout_view).footerText = "The projector is broken"
        Host.idle(2)
        Host.tap(report.findViewById<EnvoyToolbar>(R.id.viewModelToolbar).endButton)
        Host.idle()

        // single fails on zero or several tickets, so the submit must have created exactly one.
        val ticket = Host.backend.rows("tickets").single()
        val attachments = ticket["attachments"] as List<*>
        assertEquals(1, attachments.size)
        // The attachment is the upload's signedBlobId; the stored bytes are then fetched by that
        // upload's key and must not be empty.
        val upload = Host.backend.rows("uploads").single { it["signedBlobId"] == attachments.single() }
        assertTrue(Host.backend.upload(upload["key"].toString())?.isNotEmpty() == true)
    }

    /** The camera refused on the report: no camera screen opens and no photo is added. */
    @Test
    fun aRefusedCameraOpensNoCameraScreen() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        Host.idle()

        Host.tap(report.findViewById<android.view.View>(R.id.attach_button))
        Host.idle(2)
        val asked = shadowOf(report).lastRequestedPermission
        report.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Host.idle(2)

        // generateSequence stops at the first null, so this drains every activity the report
        // started for a result.
        val started = generateSequence { shadowOf(report).nextStartedActivityForResult }.map { it.intent.component?.className }.toList()
        assertTrue(PhotoActivity::class.java.name !in started)
        assertEquals(0, report.findViewById<ViewGroup>(R.id.photo_layout).childCount)
    }

    /** The camera screen asks for the camera itself; refused, it closes as cancelled (nothing is taken). */
    @Test
    fun theCameraScreenClosesCancelledWhenTheCameraIsRefused() {
        Host.startProcess()
        // Built without an intent or a signed-in user, the camera screen has already asked for the
        // camera by the end of setup.
        val camera = Robolectric.buildActivity(PhotoActivity::class.java).setup().get()
        val asked = shadowOf(camera).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())

        // No grant is recorded on the shadow here; only the result array says denied.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).resultCode)
        assertTrue(camera.isFinishing)
    }
}
